/*
 * Shows one inflated notes-detail cell inside a plain LinearLayout built in createContentView,
 * which also reads the list input from SessionStore under "LOAD_DATA"; validateForm always returns
 * false.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyNotesDetailedListInput;

import app.core.IntValued;
import app.core.SessionStore;

public class MyPromissoryNotesDetailListActivity extends BaseTransactionActivity{

    MyNotesDetailedListInput detailInput = new MyNotesDetailedListInput();
    ViewGroup container;
    MyNotesDetailedListInput listInput;
    LayoutInflater inflater;

    @Override
    public String getDefaultTitle() {
        return getResources().getString(R.string.corporate_ocrecord);
    }

    @Override
    public View createContentView() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Whatever is stored under "LOAD_DATA" must be a MyNotesDetailedListInput, or this cast
        // fails.
        listInput = (MyNotesDetailedListInput)SessionStore.get("LOAD_DATA");
        container = new LinearLayout(this);
        // The cell is attached to container, so the returned LinearLayout holds it.
        View.inflate(this, R.layout.corporate_my_notes_detail_cell_view, container);
        return container;
    }

    @Override
    public boolean validateForm() {
        return false;
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeMyPromissoryNotes;
    }
}
