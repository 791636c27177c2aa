/*
 * Checks that the app's generated data-binding classes connect layouts, bindings and view models,
 * under Robolectric with a plain Application rather than the app's own. Layouts are inflated
 * through a themed context, and bindings are found through DataBindingUtil or
 * DataBinderMapperImpl. View-model changes mark a binding as pending, and executePendingBindings
 * pushes them into the views before each check. One test walks every field of R.layout and asks
 * the mapper for its tag. Another checks that the mapper refuses a view whose tag names an unknown
 * or different layout.
 */
package com.sellalin.jmsenduserapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivemex.common.JWCommonSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sellalin.jmsenduserapp.DataBinderMapperImpl;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.lite.view.CommonsInFragmentStats;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.view.StatsCard;
import com.sellalin.jmsenduserapp.termsConditionAgreement.listener.Listener;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.ExtraModeCancelButtonAction;
import com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel;
import com.sellalin.jmsenduserapp.utils.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data-binding glue: layouts reach their bindings through the app's mapper, bound view models reach the views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingGlueTest {

    /**
     * Themed with AppTheme so layouts that resolve theme attributes can inflate; since the plain
     * Application does no start-up work, the tests set up what the layouts need themselves.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void statsCardBindsItsViewModelAndShowsItsChanges() {
        View screen = inflater.inflate(R.layout.lite_stats_fragment, null);
        StatsCard card = screen.findViewById(R.id.card_parking_count);
        CommonsInFragmentStats stats = new CommonsInFragmentStats();
        // initStatsCard attaches a view model to the card found in the inflated fragment layout;
        // the binding is then read back from the card.
        stats.initStatsCard(context, card, null, StatsType.PARKINGS_COUNT);

        StatsCardBinding binding = DataBindingUtil.getBinding(card);
        assertTrue(binding instanceof StatsCardBindingImpl);
        // Before any total is set the card shows 0 and hides the warning label.
        binding.executePendingBindings();
        assertEquals("0", binding.number.getText().toString());
        assertEquals(View.GONE, binding.warningLabel.getVisibility());

        // The change only marks the binding dirty; the views keep their old values until
        // executePendingBindings runs. After setTotal(12, true) the warning label turns VISIBLE.
        stats.getStatsCardViewModel(StatsType.PARKINGS_COUNT).setTotal(12, true);
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("12", binding.number.getText().toString());
        assertEquals(View.VISIBLE, binding.warningLabel.getVisibility());
    }

    @Test
    public void includedRowsBindWithTheAgreementScreenAndReportToItsViewModel() {
        TermsConditionAgreementsBinding binding = TermsConditionAgreementsBinding.inflate(inflater);
        // Every proxied call returns null, which is enough for void methods; a method returning a
        // primitive would throw NullPointerException on unboxing.
        Listener listener = (Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Listener.class}, (proxy, method, args) -> null);
        JWCommonSDK.setup(new JWCommonSDK.Delegate() { // as the app starts it: Settings read its file name
            public String getUserId() { return null; }
            public String getAppVersion() { return "2.19.0"; }
            public String getSettingsFileName() { return "jmsenduserapp_shared_prefrerences"; }
        });
        TermsConditionAgreementViewModel viewModel = new TermsConditionAgreementViewModel(
                Settings.get(context), listener, false, ExtraModeCancelButtonAction.NONE);
        // Binding the parent's view model also feeds the included rows through their own
        // variables.
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        // the included rows got the parent's values; the three required ones are still unchecked
        ViewGroup termsRow = (ViewGroup) binding.termsAndConditionRow.getRoot();
        // In each row the checkbox is child 0 and the title text child 1; the casts here and in
        // the loop below depend on that order.
        assertEquals(viewModel.getTermsOfServiceTitle(context).toString(), ((TextView) termsRow.getChildAt(1)).getText().toString());
        assertEquals(viewModel.getPrivacyPolicyTitle(context).toString(),
                ((TextView) ((ViewGroup) binding.privacyPolicyRow.getRoot()).getChildAt(1)).getText().toString());
        // The accept button stays disabled while any of the three required rows is unchecked.
        assertFalse(binding.acceptBtn.isEnabled());

        // ticking the required rows goes through the rows' listeners to the view model, back to the parent's button
        ViewGroup rows = (ViewGroup) termsRow.getParent();
        for (int required : new int[] {0, 1, 2}) {
            CheckBox box = (CheckBox) ((ViewGroup) rows.getChildAt(required)).getChildAt(0);
            assertTrue(box.isEnabled());
            // The box is marked pressed before it is checked, as a user's tap would leave it.
            box.setPressed(true);
            box.setChecked(true);
        }
        // Pushes the view model's new values back into the accept button.
        binding.executePendingBindings();
        assertTrue(viewModel.getTermsConditionsValue() && viewModel.getPrivacyPolicyPPValue() && viewModel.getNecessaryDataPPValue());
        assertTrue(binding.acceptBtn.isEnabled());
    }

    @Test
    public void everyLayoutTheMapperKnowsInflatesIntoItsBinding() throws Exception {
        Fresco.initialize(context); // as the app does at start: drawee views need it
        // getLayoutId takes the tag form layout/<name>_0 and gives 0 for layouts without a
        // binding, which are skipped.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int layouts = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = mapper.getLayoutId("layout/" + name + "_0");
            if (layoutId == 0) {
                continue;
            }
            layouts++;
            // The field name is the failure message, so a mismatch names the layout.
            assertEquals(name, field.getInt(null), layoutId);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            StringBuilder implName = new StringBuilder();
            // Builds the expected class name from the layout name: stats_card becomes StatsCard
            // and then StatsCardBindingImpl. An empty segment, such as one from a double
            // underscore, would make charAt(0) throw StringIndexOutOfBoundsException.
            for (String word : name.split("_")) {
                implName.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertEquals(implName + "BindingImpl", binding.getClass().getSimpleName());
        }
        // The count of layouts that have a binding; adding or removing a data-binding layout
        // changes it.
        assertEquals(148, layouts);
    }

    @Test
    public void aViewWhoseTagNamesNoOrAnotherLayoutGetsNoBinding() {
        View card = inflater.inflate(R.layout.stats_card, null);
        // A plain inflate still leaves the layout's tag on the root, so bind finds its binding.
        assertNotNull(DataBindingUtil.bind(card));

        View other = inflater.inflate(R.layout.marker, null);
        other.setTag("layout/unknown_0");
        // A tag naming a layout the mapper does not know makes bind throw.
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(other));
        // the mapper checks the view's tag against the layout asked for
        other.setTag("layout/marker_0");
        assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, other, R.layout.stats_card));
    }
}
