package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The project's activity base, with the support fragment manager of AppCompat.
 */
public class BaseActivity extends AppCompatActivity {
}
