// Stand-in for the Cells framework's web message (not in the tree): a message the web page posts to
// the app, named by its operation, with its data.
package com.rensatec.cellscore.web.data;

import android.os.Bundle;

public class CellsMessage {
    private final String operation;
    public final Bundle data;

    public CellsMessage(String operation, Bundle data) {
        this.operation = operation;
        this.data = data;
    }

    public String operation() {
        return operation;
    }
}
