package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solrotro.mobilebanking.smartassistance.data.model.output.UgiProactiveData;

/**
 * The assistant's proactive card's data: its title, text, button text and icon, which the card
 * shows as soon as they are set.
 */
public class UgiProactiveDataViewModel extends ViewModel {
    public final MutableLiveData<UgiProactiveData> proactiveData = new MutableLiveData<>();
}
