package app.ui.handlers;

import android.view.View;

import com.norrilio.vertain.ui.GameFragment;

/**
 * @brief 游戏页点击事件
 * @see GameFragment
 */
public class GameClickListener implements View.OnClickListener {

    public final GameFragment fragment;

    /**
     * @brief 回调点击事件
     * @param fragment 游戏页可见碎片
     */
    public GameClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @brief 重新加载游戏
     * @param v UI控件触发器
     * @see GameFragment#loadGames()
     */
    @Override
    public void onClick(View v) {
        fragment.loadGames();
    }
}
