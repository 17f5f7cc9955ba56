/*
 * A LinearLayout that inflates two login buttons, personal and corporate, and lets the caller
 * choose which are shown, their labels and whether their text is cut to one line. Both
 * constructors inflate the children first, so every setter can rely on the buttons existing. Each
 * button gets a click listener built around this layout. The LoginLayoutClickListener callback is
 * kept in the public loginLayoutClickListener field.
 */
package com.solrotro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragment.publicpage.PublicMainFragment.LoginButtonDisplayType;

import o.InAppCoreOperator;
import o.getOperand;

public class PublicLoginButtonLayout extends LinearLayout {
    private Button personalLoginButton;
    private Button corporateLoginButton;
    public LoginLayoutClickListener loginLayoutClickListener;

    public void setLoginLayoutClickListener(LoginLayoutClickListener loginLayoutClickListener) {
        this.loginLayoutClickListener = loginLayoutClickListener;
    }

    private void initViews(Context context) {
        inflate(context, R.layout.login_button_layout, this);
        this.personalLoginButton = (Button) findViewById(R.id.personalLoginButton);
        this.corporateLoginButton = (Button) findViewById(R.id.corporateLoginButton);
        this.personalLoginButton.setOnClickListener(new InAppCoreOperator(this));
        this.corporateLoginButton.setOnClickListener(new getOperand(this));
    }

    /**
     * 0 is VISIBLE and 8 is GONE, so a hidden button also gives up its space. A null or unmatched
     * type leaves both buttons unchanged.
     */
    public void setButtonDisplay(LoginButtonDisplayType loginButtonDisplayType) {
        if (loginButtonDisplayType == LoginButtonDisplayType.PERSONAL_AND_CORPORATE) {
            this.personalLoginButton.setVisibility(0);
            this.corporateLoginButton.setVisibility(0);
            // The existing params are changed in place rather than replaced, so requestLayout is
            // needed to apply them. Weight 0 with width -2 (WRAP_CONTENT) sizes each button to its
            // own text.
            LayoutParams layoutParams = (LayoutParams) this.personalLoginButton.getLayoutParams();
            layoutParams.weight = 0.0f;
            layoutParams.width = -2;
            this.personalLoginButton.requestLayout();
            LayoutParams layoutParams2 = (LayoutParams) this.corporateLoginButton.getLayoutParams();
            layoutParams2.weight = 0.0f;
            layoutParams2.width = -2;
            this.corporateLoginButton.requestLayout();
        } else if (loginButtonDisplayType == LoginButtonDisplayType.PERSONAL) {
            this.personalLoginButton.setVisibility(0);
            this.corporateLoginButton.setVisibility(8);
            LayoutParams layoutParams3 = (LayoutParams) this.personalLoginButton.getLayoutParams();
            // Width 0 with a weight makes the single visible button take its width from its weight
            // share rather than its text. The hidden button's params are left as they were until
            // PERSONAL_AND_CORPORATE resets them.
            layoutParams3.weight = 0.5f;
            layoutParams3.width = 0;
            this.personalLoginButton.requestLayout();
        } else if (loginButtonDisplayType == LoginButtonDisplayType.CORPORATE) {
            this.personalLoginButton.setVisibility(8);
            this.corporateLoginButton.setVisibility(0);
            LayoutParams layoutParams4 = (LayoutParams) this.corporateLoginButton.getLayoutParams();
            layoutParams4.weight = 0.5f;
            layoutParams4.width = 0;
            this.corporateLoginButton.requestLayout();
        }
    }

    /**
     * In the single-button modes only the visible button gets the generic login label; the hidden
     * one keeps whatever text it had. A null type changes nothing.
     */
    public void setButtonLabels(LoginButtonDisplayType loginButtonDisplayType) {
        if (loginButtonDisplayType == LoginButtonDisplayType.PERSONAL_AND_CORPORATE) {
            this.personalLoginButton.setText(R.string.login_personal_title);
            this.corporateLoginButton.setText(R.string.login_corporate_title);
        } else if (loginButtonDisplayType == LoginButtonDisplayType.PERSONAL) {
            this.personalLoginButton.setText(R.string.btn_login_text);
        } else if (loginButtonDisplayType == LoginButtonDisplayType.CORPORATE) {
            this.corporateLoginButton.setText(R.string.btn_login_text);
        }
    }

    /**
     * Limits both buttons to one line that ends in an ellipsis when the text is too long; a button
     * that is null is skipped.
     */
    public final void setTextEllipsized() {
        Button button = this.personalLoginButton;
        if (button != null) {
            button.setSingleLine(false);
            // Max lines and ellipsize are set after setSingleLine(false), which itself resets the
            // line limit, so the one-line cap is kept.
            this.personalLoginButton.setMaxLines(1);
            this.personalLoginButton.setEllipsize(TextUtils.TruncateAt.END);
        }
        Button button2 = this.corporateLoginButton;
        if (button2 != null) {
            button2.setSingleLine(false);
            this.corporateLoginButton.setMaxLines(1);
            this.corporateLoginButton.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public PublicLoginButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PublicLoginButtonLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Callback for the two login choices, held in loginLayoutClickListener.
     */
    public interface LoginLayoutClickListener {
        void onPersonalLoginClicked();

        void onCorporateLoginClicked();
    }
}
