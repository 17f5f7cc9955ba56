package core;

/** The statement pages' group (see Route). */
public final class StatementRoute extends Route {
    public StatementRoute() {
        // The card statement preferences (settings' product preferences row opens the entry); the
        // confirm page's save goes to the ok step its digital choice names.
        routes.put("cs//crds/statementpreferences/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.StatementPreferencesActivity.class, new app.core.StatementPreferencesEntryBinding(), com.solrotro.cepsubesi.R.string.activity_title_statement_preference, 0));
        routes.put("cs//crds/statementpreferences/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.StatementPreferencesConfirmActivity.class, new app.core.StatementPreferencesConfirmBinding(), 0, 0));
        routes.put("cs//crds/statementpreferences/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.StatementPreferencesOkBinding("statementpreferencesok"), 0, 0));
        routes.put("cs//crds/statementpreferences/dijital/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.StatementPreferencesOkBinding("statementpreferencesdijitalok"), 0, 0));
    }
}
