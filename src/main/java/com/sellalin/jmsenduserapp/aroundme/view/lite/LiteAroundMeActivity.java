/*
 * Hosts the lite around-me screen. On creation it reads the boolean "how_to" intent extra, which
 * defaults to false, and picks either the tutorial fragment or the lite map fragment. The chosen
 * fragment is handed to AroundMeActivityCommons and pushed into the frame container. Later
 * activity results go to that same commons object, so onCreate must have run before
 * onActivityResult can use it.
 */
package com.sellalin.jmsenduserapp.aroundme.view.lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.view.commons.AroundMeActivityCommons;
import com.sellalin.jmsenduserapp.aroundme.view.commons.AroundMeCentrableFragment;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.lite.view.JMSLiteActivity;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialWhereToParkFragment;

public class LiteAroundMeActivity extends JMSActivity implements JMSLiteActivity {

	private AroundMeActivityCommons aroundMeActivityCommons;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.lite_activity2 );
		boolean isHowTo = getIntent().getBooleanExtra( "how_to", false );
		AroundMeCentrableFragment fragment;
		if( isHowTo ) {
			fragment = new TutorialWhereToParkFragment();
		}
		else {
			fragment = new LiteAroundMeFragment();
		}
		aroundMeActivityCommons = new AroundMeActivityCommons( fragment );
		pushFragment( (JMSGenericFragment) fragment, R.id.frame_container );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// The result code is dropped here; only the request code and the data reach the commons
		// helper.
		aroundMeActivityCommons.onActivityResult( requestCode, data );
	}

	@Override
	public View getRootView() {
		return findViewById( R.id.main );
	}

	@Override
	protected View getViewForBlurredScreenImage() {
		return getWindow().getDecorView();
	}

}
