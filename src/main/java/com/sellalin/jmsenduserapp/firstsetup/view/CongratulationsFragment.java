/*
 * Shows the success screen at the end of first setup. It binds a congratulations view model to the
 * inflated layout, hides the host's toolbar and tints the success image. The Done button hands
 * control back to the hosting first-setup flow, and the root view swallows the back key, so Done
 * is the only way to leave this screen.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.databinding.CongratulationsFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class CongratulationsFragment extends JMSGenericFragment
{
    private CongratulationsViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The model is created on the first view creation only, and later calls, for example after
        // the view is rebuilt, reuse it.
        if (viewModel == null)
        {
            viewModel = new CongratulationsViewModel(this.getActivity(),null);
        }

        // attachToRoot is false because the fragment returns this root and the container attaches
        // it.
        CongratulationsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.congratulations_fragment, container, false);
        binding.setViewModel(viewModel);
        View v = binding.getRoot();


        ((JMSActivity)getActivity()).hideToolBar();

        DoubleReColorImageView image = (DoubleReColorImageView) v.findViewById(R.id.congratualtions_image_view);
        image.setBlackReplaceColor(WLColors.Type.success.get());
        image.setBackgroundResource(R.drawable.icon_phone_verification_success);




        Button buttonOk = (Button) v.findViewById(R.id.button_done);
        // The host activity must implement FirstSetupNavigationListener, or the cast throws;
        // passing this fragment's class tells it which step finished.
        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((FirstSetupNavigationListener) getActivity()).forward(CongratulationsFragment.class, null);
            }
        });

        // The root must be focusable in touch mode and hold focus, or the key listener below never
        // receives the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // The back key is consumed for both its down and its up event; every other key
                // returns false and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Disable back button
                    return true;
                }
                return false;
            }
        });

        return v;
    }
}
