package app.reward.callback;

public interface ReceiveCallback {

    /**
     * 接口请求返回
     *
     * @param data 领取响应
     */
    void onSuccess(Object data);

    /**
     * @param code 错误code
     * @param msg  错误信息
     */
    void onFailure(int code, String msg);
}
