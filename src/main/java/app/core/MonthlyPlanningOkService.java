package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * The monthly plan's ok step (the changed asset or debt entry saved on its confirm page):
 * RequestType.BASE_URL + "monthlyplanningok.json"; the page then shows its own ok page and reads
 * nothing of the answer.
 */
public final class MonthlyPlanningOkService extends ListItemFactory {
    public MonthlyPlanningOkService() {
        super(RequestType.BASE_URL + "monthlyplanningok.json", DummyOutput.class.getName());
    }
}
