package app.ui.handlers;

import android.content.DialogInterface;

import com.norrilio.vertain.ui.SplashActivity;

/**
 * @brief 启动页对话框按钮点击事件，仅关闭对话框
 */
public class SplashNoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * @brief 启动页对话框按钮事件
     * @param activity 启动页窗口
     */
    public SplashNoOpClickListener(SplashActivity activity) {
        //No-op
    }

    /**
     * @brief 关闭对话框
     * @param dialog 弹出对话框
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
