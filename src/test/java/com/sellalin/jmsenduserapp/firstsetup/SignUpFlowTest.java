/*
 * Walks the e-mail sign-up through the real screens using AppFlow, which builds each activity,
 * runs screens opened for a result and returns the next plainly started one. signUp fills the
 * first-setup form from the login screen. type and click act on the fragment in frame_container
 * and idle the main looper after each action; click also asserts the button is enabled. The long
 * test reads the mail link and the SMS code from the backend outbox on its way to the card step.
 * The others check rejected input, the terms' consents and document link, and PDF document titles.
 */
package com.sellalin.jmsenduserapp.firstsetup;

import static com.sellalin.jmsenduserapp.utils.Screens.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.JWServicesFactory;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupFragment;
import com.sellalin.jmsenduserapp.firstsetup.view.CongratulationsFragment;
import com.sellalin.jmsenduserapp.firstsetup.view.EmailVerificationActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.ManageLostTicketFragment;
import com.sellalin.jmsenduserapp.firstsetup.view.VerifyPhoneNumberFragment;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.CaseLegal;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalDocumentFragment;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalDocumentType;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalFragmentI;
import com.sellalin.jmsenduserapp.loginsignup.AppFlow;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.model.business.legal.LegalModel;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.TermsConditionAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** Sign-up with e-mail from the login screen: the first-setup steps, the terms and their documents. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {
    /**
     * A password the password step accepts, unlike "weakpass" below.
     */
    private static final String EMAIL = "ada@mail.example";
    private static final String PASSWORD = "Str0ngPassw0rd";

    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void signUpGoesThroughTermsMailLinkLostTicketPhonePinCodeAndCongratulationsToTheCardStep() throws Exception {
        FirstSetupActivity setup = signUp(EMAIL, PASSWORD);
        // After settle, flow.shown is the terms screen the first-setup activity started for a
        // result, left waiting for input.
        click(setup, R.id.button_continue);
        flow.settle(setup);
        TermsConditionAgreementActivity terms = (TermsConditionAgreementActivity) flow.shown;
        ViewGroup rows = (ViewGroup) terms.findViewById(R.id.termsAndConditionRow).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) { // the boxes take a user's press only
            View box = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            box.setPressed(true);
            box.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting closes the terms screen; resume hands its result back and runs on until the
        // e-mail verification screen waits.
        click(terms, R.id.acceptBtn);
        flow.resume();

        assertTrue(flow.shown instanceof EmailVerificationActivity); // waits for the mailed link
        List<String> outbox = flow.backend.outbox();
        // The link runs from the first "http" in the newest mail to its end; fetching it fully
        // plays the user opening it before OK is pressed.
        String mail = outbox.get(outbox.size() - 1);
        try (InputStream link = new URL(mail.substring(mail.indexOf("http"))).openStream()) {
            link.readAllBytes();
        }
        click(flow.shown, R.id.button_ok);
        // resume returns the intent of the next plainly started screen, and start builds it as a
        // new first-setup activity that replaces the old one.
        setup = flow.start(flow.resume());
        assertTrue(flow.app.getSettings().getUser().isEmailVerified());

        assertTrue(top(setup) instanceof ManageLostTicketFragment);
        click(setup, R.id.button_continue);
        type(setup, R.id.edit_text_phone_number, "2015550123");
        click(setup, R.id.button_done);
        // The PIN and its confirmation must match for Done to be enabled.
        type(setup, R.id.edit_text_pin, "1234");
        type(setup, R.id.edit_text_confirmed_pin, "1234");
        click(setup, R.id.button_done);
        flow.settle(setup);
        assertTrue(top(setup) instanceof VerifyPhoneNumberFragment);
        String sms = outbox.get(outbox.size() - 1);
        // The code is the text after the last space of the newest message: a message ending "code
        // 4821" gives "4821".
        type(setup, R.id.edit_text_verification_code, sms.substring(sms.lastIndexOf(' ') + 1));
        click(setup, R.id.button_done);
        flow.resume();

        assertTrue(top(setup) instanceof CongratulationsFragment);
        // Non-digits are stripped and only the end is compared, so a stored "+1 201-555-0123"
        // becomes "12015550123" and still matches.
        assertTrue(JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item
                .getPhoneNumber().replaceAll("\\D", "").endsWith("2015550123"));
        click(setup, R.id.button_done);
        flow.settle(setup);
        assertTrue(top(setup) instanceof ExtendedSignupFragment); // no card yet: add one, or choose a parking
    }

    @Test
    public void anEmailOrPasswordTheCodeRejectsKeepsContinueOff() {
        // A null password makes signUp stop at the e-mail step, so this checks that step's
        // Continue.
        FirstSetupActivity setup = signUp("ada@mail", null);
        assertFalse(top(setup).requireView().findViewById(R.id.button_continue).isEnabled());

        setup = signUp(EMAIL, "weakpass");
        assertFalse(top(setup).requireView().findViewById(R.id.button_continue).isEnabled());
        // An empty outbox shows that nothing was mailed for the rejected password.
        assertTrue(flow.backend.outbox().isEmpty());
    }

    @Test
    public void theTermsNeedTheRequiredConsentsAndTheirLinkOpensTheWhiteLabelsDocument() {
        FirstSetupActivity setup = signUp(EMAIL, PASSWORD);
        click(setup, R.id.button_continue);
        flow.settle(setup);
        Activity terms = flow.shown;
        // Accept stays disabled because this test never checks the required consent boxes.
        assertFalse(terms.findViewById(R.id.acceptBtn).isEnabled());

        // the white label names its documents: the web view shows them, with no fetch
        // (a document the server sends as PDF needs pdfium, which has no JVM build)
        TextView text = terms.findViewById(R.id.termsAndConditionRow).findViewById(R.id.text_view_description);
        Spanned link = (Spanned) text.getText();
        // The first ClickableSpan in the row's description is the link; calling onClick with the
        // TextView has the same effect as a tap on it.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(text);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = first(terms.getWindow().getDecorView(), WebView.class);
        assertEquals(JWWhiteLabel.INSTANCE.getSetup().getUrls().getTermsOfService(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLegalDocumentTheServerSendsAsPdfIsTitledAfterItsType() {
        // Each type is matched with its own localized header: PP with privacyPolicy_header, TOS
        // with termsOfService_header.
        assertEquals(JWLocalizer.get(R.string.privacyPolicy_header, flow.app), pdfTitle(LegalDocumentType.PP));
        assertEquals(JWLocalizer.get(R.string.termsOfService_header, flow.app), pdfTitle(LegalDocumentType.TOS));
    }

    /** The title of the screen the legal screen pushes for a document of the type that came as a PDF. */
    private static String pdfTitle(LegalDocumentType type) {
        LegalFragmentI host = new LegalFragmentI() {
            @Override public void onDismissed() {}
            @Override public void created() {}
        };
        // Only getTitle is read from the built fragment, so the stream is empty and the host's
        // callbacks do nothing.
        LegalModel pdf = new LegalModel(type, CaseLegal.DOCUMENT, "", "", null, new ByteArrayInputStream(new byte[0]));
        return LegalDocumentFragment.Companion.newInstance(pdf, host).getTitle();
    }

    /** From the login screen: sign up, the e-mail step, then (for a password) the password step. */
    private FirstSetupActivity signUp(String email, String password) {
        // The sign-up control is picked by position inside the login frame, so changing the order
        // of that layout breaks every test that signs up.
        LoginActivity login = flow.start(LoginActivity.class);
        ((ViewGroup) ((ViewGroup) login.findViewById(R.id.frame_container)).getChildAt(0)).getChildAt(5).performClick();
        // settle runs the login screen until it plainly starts a screen, and start builds that
        // screen as the first-setup activity.
        FirstSetupActivity setup = flow.start(flow.settle(login));
        type(setup, R.id.editTextFirstName, "Ada");
        type(setup, R.id.editTextLastName, "Lovelace");
        type(setup, R.id.editTextEmail, email);
        if (password == null) return setup;
        click(setup, R.id.button_continue);
        // The password and its confirmation are the first two children of signUpMode, and each has
        // its own edit_text_password.
        ViewGroup fields = top(setup).requireView().findViewById(R.id.signUpMode);
        ((EditText) fields.getChildAt(0).findViewById(R.id.edit_text_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the leak check waits for the last key
        ((EditText) fields.getChildAt(1).findViewById(R.id.edit_text_password)).setText(password);
        // This idle lets the confirmation's checks run before the caller reads the buttons.
        shadowOf(Looper.getMainLooper()).idle();
        return setup;
    }

    /**
     * Returns null if no fragment sits in frame_container.
     */
    private static Fragment top(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void type(FirstSetupActivity setup, int id, String text) {
        ((EditText) top(setup).requireView().findViewById(id)).setText(text);
        // The idle lets text watchers enable or disable buttons before the next step reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses an enabled button of the screen's current step. */
    private static void click(Activity screen, int id) {
        Fragment step = screen instanceof FirstSetupActivity ? top((FirstSetupActivity) screen) : null;
        // Only first-setup activities are searched in their current step's view; other screens are
        // searched in the whole window, so the first view with that id wins.
        View button = (step != null ? step.requireView() : screen.getWindow().getDecorView()).findViewById(id);
        // The failure message names the resource, for example "button_done enabled".
        assertTrue(screen.getResources().getResourceEntryName(id) + " enabled", button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
