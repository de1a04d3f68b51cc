package app.net.http;

import android.app.Activity;
import android.content.Context;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.widget.LoadingProgress;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server request: code 1 is success, anything else (or a network error) a failure.
 * With an Activity context and a loading text it shows a LoadingProgress while the request runs.
 */
public abstract class BaseObserver<T> implements Observer<BaseBean<T>> {
    public static final int NETWORK_ERROR = -1;

    private final Context context;
    private final String loadingText;
    private LoadingProgress loading;

    public BaseObserver(Context context) {
        this(context, null);
    }

    public BaseObserver(Context context, String loadingText) {
        this.context = context;
        this.loadingText = loadingText;
    }

    public abstract void onSuccess(BaseBean<T> baseBean);

    public abstract void handleFailure(BaseBean<T> baseBean);

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingText != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new LoadingProgress(context);
            loading.showMessage(loadingText);
        }
    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        hideLoading();
        if (baseBean != null && baseBean.getCode() == 1) {
            onSuccess(baseBean);
        } else {
            handleFailure(baseBean != null ? baseBean : new BaseBean<>(NETWORK_ERROR, "empty response"));
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        handleFailure(new BaseBean<>(NETWORK_ERROR, e.getMessage() == null ? e.toString() : e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    private void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
