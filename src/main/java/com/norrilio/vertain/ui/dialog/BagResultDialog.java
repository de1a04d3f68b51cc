/*
 * Shows a success dialog whose countdown button is swapped for a plain button when the count
 * finishes. Tapping that button dismisses at once if startPosition is null. Otherwise it starts a
 * rain animation in RainContainer, from a point near the screen centre toward startPosition,
 * driven by a Timer that runs a RainTask every 150 ms. When the container reports the end through
 * onAnimationEnd, the dialog posts "money_changed" on the default EventBus and dismisses. dismiss
 * stops the rain and clears its points and child views.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.device.AppUtils;
import app.device.ScreenUtils;
import app.api.AnimationEndListener;
import app.rain.RainTask;

import com.norrilio.base.App;
import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.view.RainContainer;
import com.norrilio.widget.CountDownBtn;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

public class BagResultDialog extends BaseDialog implements AnimationEndListener {

   public CountDownBtn countDownButton;
   public TextView buttonText;
   /**
    * Set by the caller as {x, y}; while it is null, a tap only closes the dialog.
    */
   public int[] startPosition = null;

   public RainContainer rainContainer;

   @Override
   public void dismiss() {
      super.dismiss();

      // rainContainer is assigned only by a tap made while startPosition is set, so it is still
      // null when the dialog closes without rain.
      if (null != rainContainer) {
         rainContainer.stopAll();
         rainContainer.startPoint = null;
         rainContainer.endPoint = null;
         rainContainer.removeAllViews();
      }
   }

   public BagResultDialog(Context context) {
      super(context);
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_bag_result;
   }

   @Override
   public void initViews() {
      setBackgroundAlpha(0.25f);
      setCancelable(false);
      setCanceledOnTouchOutside(false);

      TextView tvSuccessTitle = findViewById(R.id.success_label);
      tvSuccessTitle.setText(AppUtils.getStrings().getBox_success());

      countDownButton = findViewById(R.id.cd_tv);
      countDownButton.setText(AppUtils.getStrings().getCoin_success_btn());
      // The callback reads buttonText, which is assigned a few lines below, when it runs.
      countDownButton.setListener(new CountDownBtn.FinishListener() {
         @Override
         public void finish() {
            countDownButton.setVisibility(View.GONE);
            buttonText.setVisibility(View.VISIBLE);
         }
      });

      buttonText = findViewById(R.id.tv_btn);
      buttonText.setText(AppUtils.getStrings().getCoin_success_btn());
      buttonText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (null == startPosition) {
               dismiss();
               return;
            }

            rainContainer = findViewById(R.id.rain_container);

            // x设置为屏幕宽度一半的位置
            int x = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(55f);
            DisplayMetrics displayMetrics = App.instance.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Using the longer side gives the same y in portrait and landscape; 1080×2340 at 3x
            // gives 1170 − 264 = 906.
            int longSide = width > height ? width : height;
            int y = longSide / 2 - ScreenUtils.dpToPx(88f);

            int xSize = ScreenUtils.dpToPx(10f);
            int ySize = xSize;
            rainContainer.setOnRainAnimationListener(BagResultDialog.this);
            // Any earlier run is stopped and its count reset before new points and a new timer
            // replace the old ones.
            rainContainer.stopAll();
            rainContainer.activeCount = 0;
            rainContainer.startPoint = new int[]{x, y};
            // The end point is startPosition shifted by 10 dp on both axes.
            rainContainer.endPoint = new int[]{startPosition[0] + xSize, startPosition[1] + ySize};
            rainContainer.task = new RainTask(rainContainer);
            (rainContainer.timer = new Timer()).schedule(rainContainer.task, 0L, 150L);
            // Disabling the button keeps a second tap from starting another timer.
            buttonText.setEnabled(false);
         }
      });

   }

   @Override
   public void onAnimationEnd(View view) {
      // This is called by rainContainer, which was given this dialog as its listener in the click
      // handler.
      EventBus.getDefault().post("money_changed");
      dismiss();
   }
}
