package o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solrotro.cepsubesi.data.ProactiveData;

/**
 * The assistant's view model of a page: the proactive action the customer chose on a page's
 * proactive card, which the page that hosts the assistant observes.
 */
public class onInstallReferrerSetupFinished extends ViewModel {
    public final MutableLiveData<ProactiveData.ProactiveAction> RemoteActionCompatParcelizer = new MutableLiveData<>();
}
