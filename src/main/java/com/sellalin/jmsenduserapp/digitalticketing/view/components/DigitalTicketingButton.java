/*
 * Shows the state of a ticketing transaction as an animated button: a central icon that
 * cross-fades between drawables, a spinner background whose tint animates between colors, a
 * rotating spinner whose speed depends on status and action, and ripple waves while the status is
 * AT_GATE. setup must run first, because it binds the view model, finds the child views, sends
 * clicks to viewModel.execute() and paints the initial FAR_AWAY look. After that,
 * onTransactionStatusChanged drives the three update paths, and each path works out the before and
 * after appearance from the old and new status. The flags isShowingWaves and isSpinnerRotating
 * remember which animations are running, so repeated statuses do not restart them.
 */
package com.sellalin.jmsenduserapp.digitalticketing.view.components;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.DigitalTicketingButtonBinding;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel.Status;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel.TransactionType;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.skyfishjy.library.RippleBackground;

import timber.log.Timber;

public class DigitalTicketingButton extends RelativeLayout {
  
  public static final float                           COMPLETELY_OPAQUE                                    = 1.0f;
  public static final float                           COMPLETELY_TRANSPARENT                               = 0.f;
  
  /**
   * Time for one full spinner turn in each state, so a smaller value spins faster; for example
   * AT_GATE turns once every 1500 ms, while the default turns once every 10000 ms.
   */
  public static final int                             SPINNER_AT_GATE_ROTATION_DURATION_MILLIS             = 1500;
  public static final int                             SPINNER_PROCESSING_ROTATION_DURATION_MILLIS          = 1000;
  public static final int                             SPINNER_SUCCESS_ROTATION_DURATION_MILLIS             = 2000;
  public static final int                             SPINNER_ERROR_ROTATION_DURATION_MILLIS               = 2000;
  public static final int                             SPINNER_DEFAULT_ROTATION_DURATION_MILLIS             = 10000;
  /**
   * Timing for the icon drawable cross-fade, and separately for the ARGB animation of the spinner
   * background tint.
   */
  public static final int                             CENTRAL_ICON_CROSSFADE_DURATION_MILLIS               = 500;
  public static final int                             CENTRAL_ICON_ANIMATION_COLOR_CROSSFADE_DURATION      = 1000;

  /**
   * Kept for the ContextCompat color lookups and the JMSUtils drawable lookups in the resource
   * helpers.
   */
  private Context context;
  
  /**
   * True while the ripple is visible and animating; updateWaves uses it so that a repeated AT_GATE
   * does not restart the ripple.
   */
  private boolean isShowingWaves = false;
  private RippleBackground gifViewWaves;

  /**
   * True once a RotateAnimation has been started on the spinner. The stop branch of
   * updateSpinnerRotation clears it, and that is the only branch that clears it.
   */
  private boolean isSpinnerRotating;
  private ImageView spinner;
  private ImageView spinnerBackground;
  
  private ImageView centralIcon;

  private ImageButton button;
  
  public DigitalTicketingButton(Context context) {
    super(context);
    this.context = context;
  }
  
  public DigitalTicketingButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }
  
  public DigitalTicketingButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }
  
  public void setup(final DigitalTicketingViewModel viewModel) {

    // The view model is bound again on every call. The click listener and the view lookups below
    // run only on the first call, so the listener keeps the view model from that first call.
    DigitalTicketingButtonBinding dataBinding = DataBindingUtil.bind(this);
    dataBinding.setViewModel(viewModel);

    // The button field serves as an "already set up" marker.
    if (button != null)
      return;

    button = (ImageButton) findViewById(R.id.button);
    button.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        viewModel.execute();
      }
    });

    gifViewWaves = (RippleBackground) findViewById(R.id.gif_view_waves);
    // The ripple view starts hidden; updateWaves makes it opaque only when the status becomes
    // AT_GATE.
    gifViewWaves.setAlpha(COMPLETELY_TRANSPARENT);

    spinner = (ImageView) findViewById(R.id.spinner);
    spinnerBackground = (ImageView) findViewById(R.id.spinner_background);
    
    centralIcon = (ImageView) findViewById(R.id.central_icon);
    
    // This resolves the theme's selectableItemBackground to a resource id for the ripple view. The
    // TypedArray must be recycled once read, and getResourceId returns 0 if the attribute is not
    // defined.
    int[] attributes = new int[]{R.attr.selectableItemBackground};
    TypedArray ta = getContext().obtainStyledAttributes(attributes);
    int resource = ta.getResourceId(0, 0);
    ta.recycle();
    gifViewWaves.setBackgroundResource(resource);
  
    // Old and new status are both FAR_AWAY, so the icon "transition" goes between two identical
    // drawables, and the tint animation runs from one color to the same color. The spinner is not
    // started here.
    updateCentralIcon(Status.FAR_AWAY, Status.FAR_AWAY, Action.START_PROCESSING, TransactionType.NONE, null);
    updateSpinnerBackgroundColor(Status.FAR_AWAY, Status.FAR_AWAY, Action.START_PROCESSING, TransactionType.NONE);
  }
  
  @Override
  public void setOnClickListener(OnClickListener l) {
    // The button field is assigned only in setup, so this override may only be called after setup
    // has run.
    button.setOnClickListener(l);
  }
  
  /* Status transition */
  public enum Action { SHOW_TICKET_DETAIL, START_PROCESSING, NONE }
  
  /**
   * This is the single entry point for state changes. The spinner and waves react only to the new
   * status, while the icon and background compare old against new. The deviceType value reaches
   * only the icon choice.
   */
  public synchronized void onTransactionStatusChanged(final Status oldStatus, final Status newStatus, Action action, TransactionType transactionType, JWBleDevice.DeviceType deviceType) {
    
    Timber.d("onTransactionStatusChanged() called with: oldStatus = [" + oldStatus + "], newStatus = [" + newStatus + "], action = [" + action + "], transactionType = [" + transactionType + "]");
    
    updateSpinnerStatus(newStatus, action);
    
    updateCentralIcon(oldStatus, newStatus, action, transactionType, deviceType);

    updateSpinnerBackgroundColor(oldStatus, newStatus, action, transactionType);
  }
  
  private void updateCentralIcon(Status oldStatus, Status newStatus, Action action, TransactionType transactionType, JWBleDevice.DeviceType deviceType) {
    updateCentralIconResource(oldStatus, newStatus, action, transactionType, deviceType);
  }

  /**
   * Both drawables are built with the same action, transaction type and device type, so only the
   * status differs. A new TransitionDrawable replaces the previous one on each call, and the fade
   * always starts from the fully drawn old-status icon.
   */
  private void updateCentralIconResource(final Status oldStatus, final Status newStatus, Action action, TransactionType transactionType, JWBleDevice.DeviceType deviceType) {
    Drawable drawableBefore = getCentralIconResource(oldStatus, action, transactionType, deviceType);
    Drawable drawableAfter = getCentralIconResource(newStatus, action, transactionType, deviceType);
    TransitionDrawable drawable = new TransitionDrawable(new Drawable[] { drawableBefore, drawableAfter });
    drawable.setCrossFadeEnabled(true);
    centralIcon.setImageDrawable(drawable);
    
    drawable.startTransition(CENTRAL_ICON_CROSSFADE_DURATION_MILLIS);
  }

  private void updateSpinnerBackgroundColor(final Status oldStatus, final Status newStatus, Action action, TransactionType transactionType) {

    // A null status is treated as FAR_AWAY for colors, whereas getCentralIconResource gives null
    // its own icon.
    @ColorInt int oldColor = getSpinnerBackgroundColor((oldStatus != null)? oldStatus : Status.FAR_AWAY, action, transactionType);
    @ColorInt int newColor = getSpinnerBackgroundColor((newStatus != null)? newStatus : Status.FAR_AWAY, action, transactionType);
    // ofInt alone would step through the raw integer values and pass through unrelated colors.
    // Setting ArgbEvaluator below makes the animator interpolate each channel instead.
    ValueAnimator anim = ValueAnimator.ofInt(oldColor, newColor);
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // SRC_IN paints the animated color over only the non-transparent pixels of the spinner
        // background image.
        spinnerBackground.setColorFilter((Integer) valueAnimator.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
      }

    });
    anim.setEvaluator(new ArgbEvaluator());
    anim.setDuration(CENTRAL_ICON_ANIMATION_COLOR_CROSSFADE_DURATION);
    anim.start();
  }

  /* Spinner */

  private synchronized void updateWaves(Status newStatus) {
    // Waves are shown for AT_GATE only. Any other status, including null, hides them, and both
    // branches return early if the view is already in the wanted state.
    if (newStatus == Status.AT_GATE) {
      if (isShowingWaves)
        return;
      gifViewWaves.setAlpha(COMPLETELY_OPAQUE);
      gifViewWaves.startRippleAnimation();
      isShowingWaves = true;
    } else {
      if (!isShowingWaves)
        return;
      gifViewWaves.setAlpha(COMPLETELY_TRANSPARENT);
      gifViewWaves.stopRippleAnimation();
      isShowingWaves = false;
    }
  }
  
  /**
   * There are three cases here: stop when the status is null and the action is not
   * SHOW_TICKET_DETAIL, retime an animation that is already running, or start a new one.
   */
  private synchronized void updateSpinnerRotation(Status newStatus, Action action) {
    if (spinner == null) // not set up yet
      return;
    // Null reaches the other branches only together with SHOW_TICKET_DETAIL. For that action,
    // getSpinnerRotationDuration returns before it switches on the status.
    if (newStatus == null && action != Action.SHOW_TICKET_DETAIL) {
      if (!isSpinnerRotating)
        return;
      isSpinnerRotating = false;
      Animation anim = spinner.getAnimation();
      if (anim != null) {
        // The running animation is left on the spinner and only slowed to 5000 ms per turn. When a
        // non-null status arrives later, the start branch replaces it with a new animation.
        anim.setDuration(5000);
      }
    } else if (isSpinnerRotating) {
      Animation anim = spinner.getAnimation();
      if (anim != null) {
        anim.setDuration(getSpinnerRotationDuration(newStatus, action));
      }
    } else {
      isSpinnerRotating = true;
      // The spinner rotates 360 degrees around its own center, at a constant speed and without
      // end. The fill flags keep it at its start or end angle when the animation is not running.
      RotateAnimation rotate = new RotateAnimation(0, 360,
                                                   Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      rotate.setDuration(getSpinnerRotationDuration(newStatus, action));
      rotate.setInterpolator(new LinearInterpolator());
      rotate.setRepeatCount(RotateAnimation.INFINITE);
      rotate.setRepeatMode(RotateAnimation.RESTART);
      rotate.setFillEnabled(true);
      rotate.setFillBefore(true);
      rotate.setFillAfter(true);
      spinner.startAnimation(rotate);
    }
  }
  
  private synchronized void updateSpinnerStatus(Status newStatus, Action action) {
    // The rotation is updated first because it returns early while the spinner is still null.
    // updateWaves has no such check.
    updateSpinnerRotation(newStatus, action);
    updateWaves(newStatus);
  }

  private int getSpinnerBackgroundColor(Status status, Action action, TransactionType transactionType) {
    Timber.d("getSpinnerBackgroundColor() called with: status = [" + status + "], action = [" + action + "], transactionType = [" + transactionType + "]");
    // START_PROCESSING gives each status its own color. SUCCESS, SUCCESSFULLY_PROCESSED and
    // CANCELED share the success color, and SOFT_ERROR uses the disabled-detected color. Every
    // branch of the inner switch returns, so control never falls through to the outer default.
    switch (action) {
      case START_PROCESSING:
        switch (status) {
          default: {
            return ContextCompat.getColor(context, R.color.digitalTicketingFarAway);
          }

          case AT_GATE: {
            return ContextCompat.getColor(context, R.color.digitalTicketingDetected);
          }

          case PROCESSING: {
            return ContextCompat.getColor(context, R.color.digitalTicketingProcessing);
          }

          case SUCCESS: {
            return ContextCompat.getColor(context, R.color.digitalTicketingSuccess);
          }

          case ERROR: {
            return ContextCompat.getColor(context, R.color.digitalTicketingError);
          }

          case SOFT_ERROR: {
            return ContextCompat.getColor(context, R.color.digitalTicketingDetectedDisabled);
          }
          
          case SUCCESSFULLY_PROCESSED: {
            return ContextCompat.getColor(context, R.color.digitalTicketingSuccess);          }

          case CANCELED: {
            return ContextCompat.getColor(context, R.color.digitalTicketingSuccess);
          }
        }

      // SHOW_TICKET_DETAIL, NONE and any other action use the far-away color. The exception is
      // AT_GATE, which passes the detected color with 0.5f to WLColors.colorWithAlpha.
      default:
      case SHOW_TICKET_DETAIL:
        switch (status) {
          default: {
            return ContextCompat.getColor(context, R.color.digitalTicketingFarAway);
          }

          case AT_GATE: {
            @ColorInt int outsideColor = ContextCompat.getColor(context, R.color.digitalTicketingDetected);
            return WLColors.colorWithAlpha(0.5f, outsideColor);
          }
        }
    }
  }

  /**
   * This picks an icon and a tint for a status. The tint starts from the status and then depends
   * on the action: for AT_GATE, NONE switches to the far-away color for INBOUND, PAYMENT, PASS_BY
   * and OUTBOUND, and SHOW_TICKET_DETAIL turns FAR_AWAY and INBOUND AT_GATE green. For example,
   * AT_GATE with OUTBOUND, PAYMENT_STATION_AND_EXIT and START_PROCESSING gives the pay-and-exit
   * drawable in the detected color.
   */
  private Drawable getCentralIconResource(Status status, Action action, TransactionType transactionType, JWBleDevice.DeviceType deviceType) {
    Timber.d("getCentralIconResource() called with: status = [" + status + "], action = [" + action + "], transactionType = [" + transactionType + "]");

    @DrawableRes int resourceId;
    @ColorRes int colorId;

    // A null status is drawn as the plain ticket icon in the far-away color.
    if (status == null) {
      resourceId = R.drawable.icon_ticket;
      colorId = R.color.digitalTicketingFarAway;
    } else {

      switch (status) {
        case FAR_AWAY: {
          resourceId = R.drawable.digital_ticketing_already_parked;
          if (action == Action.SHOW_TICKET_DETAIL)
            colorId = R.color.digitalTicketingSuccess;
          else
            colorId = R.color.digitalTicketingFarAway;
          break;
        }

        default: {
          resourceId = R.drawable.icon_ticket;
          colorId = R.color.digitalTicketingFarAway;
          break;
        }
  
        case AT_GATE: {
          colorId = R.color.digitalTicketingDetected;
  
          if (transactionType == TransactionType.INBOUND) {
            resourceId = R.drawable.digital_ticketing_entry_at_gate;
            if (action == Action.SHOW_TICKET_DETAIL)
              colorId = R.color.digitalTicketingSuccess;
            else if (action == Action.NONE)
              colorId = R.color.digitalTicketingFarAway;
          } else if (transactionType == TransactionType.PAYMENT) {
            resourceId = R.drawable.digital_ticketing_near_payment_area;
            if (action == Action.NONE)
              colorId = R.color.digitalTicketingFarAway;
          } else if (transactionType == TransactionType.PASS_BY) {
            resourceId = R.drawable.digital_ticketing_gate_open_barrier;
            if (action == Action.NONE)
              colorId = R.color.digitalTicketingFarAway;
          } else if (transactionType == TransactionType.OUTBOUND) {
            resourceId = R.drawable.digital_ticketing_exit_at_gate;
            if (deviceType == JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT)
              resourceId = R.drawable.digital_ticketing_pay_and_exit_at_gate;
            if (action == Action.NONE)
              colorId = R.color.digitalTicketingFarAway;
          } else {
            resourceId = R.drawable.icon_ticket;
          }
          break;
        }
  
        // SOFT_ERROR chooses the same drawable as AT_GATE, but it keeps the detected color
        // whatever the action is.
        case SOFT_ERROR:
          colorId = R.color.digitalTicketingDetected;
  
          if (transactionType == TransactionType.INBOUND) {
            resourceId = R.drawable.digital_ticketing_entry_at_gate;
          } else if (transactionType == TransactionType.PAYMENT) {
            resourceId = R.drawable.digital_ticketing_near_payment_area;
          } else if (transactionType == TransactionType.PASS_BY) {
            resourceId = R.drawable.digital_ticketing_gate_open_barrier;
          } else if (transactionType == TransactionType.OUTBOUND) {
            resourceId = R.drawable.digital_ticketing_exit_at_gate;
            if (deviceType == JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT)
              resourceId = R.drawable.digital_ticketing_pay_and_exit_at_gate;
          } else {
            resourceId = R.drawable.icon_ticket;
          }
          break;
  
        case PROCESSING:
          colorId = R.color.digitalTicketingProcessing;
          // Any transaction type other than PAYMENT gets the gate processing icon; the same
          // PAYMENT-or-gate split holds for both success states and for ERROR below.
          resourceId = (transactionType == TransactionType.PAYMENT)? R.drawable.digital_ticketing_payment_processing : R.drawable.digital_ticketing_gate_processing;
          break;
  
        case SUCCESSFULLY_PROCESSED:
          colorId = R.color.digitalTicketingSuccess;
          if (transactionType == TransactionType.PAYMENT)
            resourceId = R.drawable.digital_ticketing_payment_success;
          else
            resourceId = R.drawable.digital_ticketing_gate_open_barrier;
          break;

        case SUCCESS:
          colorId = R.color.digitalTicketingSuccess;
          if (transactionType == TransactionType.PAYMENT)
            resourceId = R.drawable.digital_ticketing_payment_success;
          else
            resourceId = R.drawable.digital_ticketing_gate_success;
          break;
  
        case ERROR:
          colorId = R.color.digitalTicketingError;
          if (transactionType == TransactionType.PAYMENT)
            resourceId = R.drawable.digital_ticketing_payment_error;
          else
            resourceId = R.drawable.digital_ticketing_gate_error;
          break;
          
        // CANCELED shows the sad-face drawable, tinted with the success color.
        case CANCELED:
          resourceId = R.drawable.sad_face;
          colorId = R.color.digitalTicketingSuccess;
          break;
      }
    }

    Drawable res = JMSUtils.getDrawable(context, resourceId);

    // Without mutate, the color filter would change the drawable state shared by every drawable
    // loaded from the same resource. The old and new icons can come from one resource with
    // different tints, so each needs its own state.
    res.mutate();
    res.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);

    return res;
  }

  private int getSpinnerRotationDuration(Status status, Action action) {

    // Only START_PROCESSING changes the speed. Every other action, and every status without its
    // own case, gets the 10000 ms default.
    switch (action) {
      default:
      case SHOW_TICKET_DETAIL:
        return SPINNER_DEFAULT_ROTATION_DURATION_MILLIS;

      case START_PROCESSING:
        switch (status) {
          default: {
            return SPINNER_DEFAULT_ROTATION_DURATION_MILLIS;
          }

          case AT_GATE: {
            return SPINNER_AT_GATE_ROTATION_DURATION_MILLIS;
          }

          // PROCESSING and SUCCESSFULLY_PROCESSED spin fastest, at 1000 ms per turn. The result
          // states that follow spin at 2000 ms per turn.
          case PROCESSING:
          case SUCCESSFULLY_PROCESSED: {
            return SPINNER_PROCESSING_ROTATION_DURATION_MILLIS;
          }

          case SUCCESS:
          case ERROR:
          case SOFT_ERROR:
          case CANCELED: {
            return SPINNER_SUCCESS_ROTATION_DURATION_MILLIS;
          }
        }
    }
  }

}
