/*
 * Binds game entries into item_game rows: a Glide-loaded icon, title, subtitle, an optional corner
 * label, the share of played videos as a percentage, and an action button reading open or download
 * depending on install state. Clicks on that button go to a DownloadClickListener given this
 * adapter, the item, the button and its progress bar.
 */
package com.norrilio.vertain.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;

import app.device.AppUtils;
import app.download.click.DownloadClickListener;

import com.norrilio.base.App;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.GameBean;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

import org.jetbrains.annotations.NotNull;

public class GameAdapter extends BaseQuickAdapter<GameBean.ListBean, BaseViewHolder> {

    public GameAdapter() {        super(R.layout.item_game, null);
    }

    @Override    public void convert(@NotNull BaseViewHolder holder, GameBean.ListBean item) {
        // The item is stored as the row's tag for code that has only the view.
        holder.itemView.setTag(item);
        final ShapeableImageView imageView = holder.getView(R.id.item_icon);
        String path = item.getIcon();
        final Context context = imageView == null ? App.instance.getContext() : imageView.getContext();
        // Load errors are printed and swallowed so the text fields below still get bound.
        try {
            if (imageView != null && path != null) {
                BaseRequestOptions<?> request;
                // Paths ending in .gif or .GIF load as animated GIFs, and any other path loads as
                // a Drawable with GIF animation disabled. Both use the same placeholder and error
                // image and skip the disk cache.
                if (!path.endsWith(".gif") && !path.endsWith(".GIF")) {
                    RequestManager requestManager = Glide.with(context == null ? imageView.getContext() : context);
                    RequestBuilder<Drawable> builder = requestManager.as(Drawable.class).load(path);
                    request = builder.placeholder(R.mipmap.ic_lczp_default_ffngcg_cover).error(R.mipmap.ic_lczp_default_ffngcg_cover).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                } else {
                    RequestManager requestManager = Glide.with(context == null ? imageView.getContext() : context);
                    RequestBuilder<GifDrawable> builder = requestManager.asGif().load(path);
                    request = builder.error(R.mipmap.ic_lczp_default_ffngcg_cover).placeholder(R.mipmap.ic_lczp_default_ffngcg_cover).diskCacheStrategy(DiskCacheStrategy.NONE);
                }
                ((RequestBuilder<?>) request).into(imageView);
            }
        } catch (RuntimeException e) {            e.printStackTrace();
        } catch (Exception e) {            e.printStackTrace();
        }

        holder.setText(R.id.item_title, item.getApp_name())
                .setText(R.id.item_desc, item.getSubtitle());
        // Visibility is set in both branches because recycled rows keep the state of their
        // previous item.
        if (!TextUtils.isEmpty(item.getSubscript())) {            holder.setVisible(R.id.item_flag, true);
            holder.setText(R.id.item_flag, item.getSubscript());
        } else {
            holder.setVisible(R.id.item_flag, false);
        }
        ProgressBar progressBar = holder.getView(R.id.item_progress);
        String degree;
        // A zero maximum is handled first to avoid dividing by zero. Otherwise integer division
        // rounds down, so 3 played of 8 gives 300 / 8 = 37 and shows 37%.
        if (item.getMax_video_num() == 0) {            degree = "0%";
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(item.getPlay_video_num() * 100 / item.getMax_video_num());
            degree = (item.getPlay_video_num() * 100 / item.getMax_video_num() + "%");
        }
        holder.setText(R.id.item_degree, degree);


        final ProgressBar btnProgressBar = holder.getView(R.id.btn_progress);
        final TextView downloadBtn = holder.getView(R.id.item_btn);
        // Resetting the background to 0 in the download branch removes the open style a recycled
        // row may still carry.
        if (!TextUtils.isEmpty(item.getPackage_name()) && AppUtils.isPackageInstalled(item.getPackage_name())) {//安装了
            downloadBtn.setText("立即打开");
            downloadBtn.setBackgroundResource(R.drawable.btn_open);
        } else { //无任何状态
            downloadBtn.setText("立即下载");
            downloadBtn.setBackgroundResource(0);
            btnProgressBar.setProgress(100);
        }

        /*下载逻辑*/
        downloadBtn.setOnClickListener(new DownloadClickListener(this, item, downloadBtn, btnProgressBar));
        /*下载逻辑*/
    }
}
