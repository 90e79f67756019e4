#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has written the paths
# of every resolved AAR to target/aars.txt:
#  1. each AAR is unzipped to target/aar/NN-<name>/ and its classes.jar (+ libs/*.jar) extracted
#     into target/classes, which is on the compile and the test class path;
#  2. Debian's aapt v1 compiles src/main/res plus every AAR's res/ against framework-res.apk into
#     target/resources.ap_, and writes R.java, with the same ids, for the app package, the extra
#     package the code imports and every AAR's package;
#  3. Robolectric finds the result through com/android/tools/test_config.properties.
# Everything it writes is wiped first, so a changed dependency leaves no stale files.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"

APP_PKG=com.ralrefen.openlauncher
EXTRA_PKGS=(com.xos.iphonex.iphone.applelauncher)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh: installing aapt android-framework-res unzip" >&2
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >&2
fi

rm -rf "$T/aar" "$T/classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

IFS=: read -r -a aars <<< "$(cat "$T/aars.txt")"
res_args=()
n=0
for f in "${aars[@]}"; do
  n=$((n + 1))
  aar="$T/aar/$(printf %02d $n)-$(basename "$f" .aar)/"
  unzip -q "$f" -d "$aar"
  for jar in "${aar}"classes.jar "${aar}"libs/*.jar; do
    unzip -qo "$jar" -d "$T/classes"
  done
  if [ -n "$(ls -A "${aar}res" 2>/dev/null)" ]; then
    res_args+=(-S "${aar}res")
    EXTRA_PKGS+=("$(grep -o 'package="[^"]*"' "${aar}AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

# -S order is precedence: the app's res first, then the AARs' in Maven's resolution order.
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${EXTRA_PKGS[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
PROPS
