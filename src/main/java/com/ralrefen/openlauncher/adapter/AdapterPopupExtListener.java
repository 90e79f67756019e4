/*
 * Callbacks the popup row adapter fires, one for each kind of tapped row.
 */
package com.ralrefen.openlauncher.adapter;

public interface AdapterPopupExtListener {

    void onClickEditHome();

    void onClickEdit();

    void onClickInfor();

    void onClickUnistall();

    void onClickMore();

    void onClickShareApp();

    void onClickAddWidgets();

}
