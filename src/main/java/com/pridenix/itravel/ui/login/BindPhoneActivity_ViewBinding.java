/*
 * Binds BindPhoneActivity's eight view fields to views found under a source view, checking each
 * one's type. Clicks on the close, country-code, get-code and next-step views go to the activity's
 * onClick through debouncing listeners. Those four views are kept so unbind can remove their
 * listeners. Unbind nulls every bound field and the target, so it can succeed only once.
 */
package com.pridenix.itravel.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
	private BindPhoneActivity target;

	/**
	 * These fields hold the four clickable views only so that unbind can detach their listeners.
	 */
	private View view2131296487;
	private View view2131296489;
	private View view2131296539;
	private View view2131296579;

	@UiThread
	public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's layout must already
		// be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BindPhoneActivity_ViewBinding(final BindPhoneActivity target,
			View source) {
		this.target = target;

		View view;
		// A missing id makes the lookup fail, and the description string names the field and
		// method in the resulting error.
		view = Utils.findRequiredView(source, R.id.mCloseBtn,
				"field 'mCloseBtn' and method 'onClick'");
		target.mCloseBtn = Utils.castView(view, R.id.mCloseBtn,
				"field 'mCloseBtn'", ImageView.class);
		view2131296487 = view;
		// The debouncing listener drops extra taps that arrive in quick succession, so a double
		// tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.mCode,
				"field 'mCode' and method 'onClick'");
		target.mCode = Utils.castView(view, R.id.mCode, "field 'mCode'",
				TextView.class);
		view2131296489 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.mPhoneNum,
				"field 'mPhoneNum'", EditText.class);
		target.mCheckCode = Utils.findRequiredViewAsType(source,
				R.id.mCheckCode, "field 'mCheckCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mGetCheckCode,
				"field 'mGetCheckCode' and method 'onClick'");
		target.mGetCheckCode = Utils.castView(view, R.id.mGetCheckCode,
				"field 'mGetCheckCode'", Button.class);
		view2131296539 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.mPasswordOne = Utils.findRequiredViewAsType(source,
				R.id.mPasswordOne, "field 'mPasswordOne'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mNextStep,
				"field 'mNextStep' and method 'onClick'");
		target.mNextStep = Utils.castView(view, R.id.mNextStep,
				"field 'mNextStep'", Button.class);
		view2131296579 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.mPasswordTwo = Utils.findRequiredViewAsType(source,
				R.id.mPasswordTwo, "field 'mPasswordTwo'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy lets the field be cleared first, so a repeated call throws while this
		// call still nulls the view fields.
		BindPhoneActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCloseBtn = null;
		target.mCode = null;
		target.mPhoneNum = null;
		target.mCheckCode = null;
		target.mGetCheckCode = null;
		target.mPasswordOne = null;
		target.mNextStep = null;
		target.mPasswordTwo = null;

		view2131296487.setOnClickListener(null);
		view2131296487 = null;
		view2131296489.setOnClickListener(null);
		view2131296489 = null;
		view2131296539.setOnClickListener(null);
		view2131296539 = null;
		view2131296579.setOnClickListener(null);
		view2131296579 = null;

	}
}
