package com.solrotro.pfm.activity.component;

/**
 * The common sectioned selection list that routes open with their list arguments (fund
 * selection, card debt selection); screens with their own rows extend it.
 */
public class CommonSectionedSelectionListActivity extends SectionedSelectionListActivity {
}
