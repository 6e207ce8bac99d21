package opulent.stockaxis;

import android.os.Bundle;

/**
 * Opened once VerifyOTPNRI has checked the e-mailed OTP: continues the NRI member's registration
 * (or sign-in, when GET_CID knows the number) with the name step, as LoginUser does after its OTP.
 */
public class InsertNriUser extends TitleScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginUser.openNameStep(this, NriEmail.countryCode, NriEmail.mobileNumber, NriEmail.email);
    }
}
