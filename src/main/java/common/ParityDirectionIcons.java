package common;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityItemMobileOutput.ParityValueChangeDirection;

/** The arrow that shows which way a rate moved; 0 (none) for an unchanged or unknown direction. */
public final class ParityDirectionIcons {
    private ParityDirectionIcons() {
    }

    public static int getIcon(int direction) {
        if (direction == ParityValueChangeDirection.UP.getValue()) {
            return R.drawable.arrow_up;
        }
        if (direction == ParityValueChangeDirection.DOWN.getValue()) {
            return R.drawable.arrow_down;
        }
        return 0;
    }
}
