/*
 * Wraps one shared loopj AsyncHttpClient so screens can send GET and POST requests to the app
 * server and get each outcome through one listener callback tagged with a RESULTCODE. Each request
 * method first asks NetWorkUtils whether a network is available. If none is, most of them report
 * NONET at once without sending anything. Otherwise they build the URL, usually with
 * getAbsoluteUrl, and attach an anonymous TextHttpResponseHandler that maps the library's success
 * and failure events onto the listener. The static client, its retry settings and the single
 * progress dialog field are shared by every call. Success bodies are passed on as raw text, except
 * that post first reads an errcode field and getCacheDataHttp can first replay a cached string.
 */
package com.pridenix.itravel.httputils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.itravel.application.ACache;
import com.pridenix.itravel.widget.loadingview.SVProgressHUD;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:异步请求工具类
 */
public class MyAsyncHttp {
	
	/**
	 * methodName is the path or method name the caller passed in, not the full URL, and data is
	 * the response body, a fixed message or a cached string, depending on the method.
	 */
	public interface AsyncCallBackListener {
		void onAsyncCallBack(RESULTCODE statusCode, String methodName, String data);
	}

	public interface AsyncJSONListener {
		void onAsyncCallBack(RESULTCODE statusCode, String methodName, JSONObject object);
	}

	/**
	 * Used by postWithProgress, which forwards each progress event to onProgress before the final
	 * onAsyncCallBack.
	 */
	public interface AsyncWithProgressListener {
		void onAsyncCallBack(RESULTCODE statusCode, String methodName, String data);
		void onProgress(int cur, int total);
	}
	
	/**
	 * LOCAL comes only from the cache replay in getCacheDataHttp, and ERROR and PARSEERROR come
	 * only from post, so a listener of get or postWithUI sees only SUCCESS, FAILURE or NONET.
	 */
	public enum RESULTCODE
	{
		FAILURE, ERROR, LOCAL, SUCCESS, NONET, PARSEERROR
	}
	
	/**
	 * 控制台日志打印TAG
	 */
	protected static final String TAG = "MyAsyncHttp";
	
	/**
	 * Created lazily from the application context on the first getCacheDataHttp call and reused
	 * afterward, so it is not tied to one screen's context.
	 */
	private static ACache mCache;
	
	//超时时间设置
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * Used only by syncPost; the timeout and retry settings in the static block are applied to
	 * client, not to this instance.
	 */
	private static SyncHttpClient syneClient = new SyncHttpClient();
	
	public static AsyncHttpClient getClient() {
		return client;
	}
	
	/**
	 * One progress dialog shared by postWithUI and syncPost; onStart creates it when the field is
	 * null, and dismissal sets it back to null.
	 */
	private static SVProgressHUD mSVProgressHUD;
	
	static {
		client.setTimeout(20000);//20s
		// Up to 3 automatic retries, each reported to the handler's onRetry with the attempt
		// number.
		client.setMaxRetriesAndTimeout(3, 60000);//重试3次
	}
	
	/**
	 * Prefixes the relative path with NetWorkApi.SERVER_IP and logs it, so "news_list/" becomes
	 * SERVER_IP followed by "news_list/"; the onRetry and onCancel handlers call it only to build
	 * log text.
	 */
	private static String getAbsoluteUrl(String url) {
		url = NetWorkApi.SERVER_IP + url;
		LogUtil.e("发送的请求" + url);
		return url;
	}
	
	/**
	 * Cancels, interrupting if running, only requests started with this same context;
	 * getCacheDataHttp passes no context, so only cancelAllRequest reaches its request.
	 */
	public static void cancelRequest(Context ctx){
		client.cancelRequests(ctx, true);
	}
	
	public static void cancelAllRequest(){
		client.cancelAllRequests(true);
	}
	
	
	/**
	 * @param ctx
	 * @param urlString
	 * @param mListener 
	 * @param mode 1:表示先返回缓存数据再进行请求 其他:表示直接请求网络
	 */
	public static void getCacheDataHttp(Context ctx, final String urlString, final AsyncCallBackListener mListener, int mode) {
		if(mCache==null)
		{
			mCache=ACache.get(ctx.getApplicationContext());
		}
		// In mode 1 the listener can be called twice: first with LOCAL and the cached text, then
		// with SUCCESS or FAILURE from the network.
		if(mode==1) //表示先返回数据，再进行网络请求的情况
		{
			String mData=mCache.getAsString(urlString);
			// An empty or missing cache entry produces no LOCAL callback.
			if(!TextUtils.isEmpty(mData))
			{
				if(mListener!=null) mListener.onAsyncCallBack(RESULTCODE.LOCAL, urlString, mData);
			}		
		}
		// Without a network this method sends nothing and reports nothing beyond a possible LOCAL
		// callback; it has no NONET branch.
		if(NetWorkUtils.isNetworkAvailable(ctx))
		{
			client.get(getAbsoluteUrl(urlString), new BaseJsonHttpResponseHandler<JSONObject>() {
				@Override
				protected JSONObject parseResponse(String responseBody, boolean isFailure) throws Throwable {
					// Returning null makes the JSONObject argument of both callbacks null, so only
					// the raw text reaches the listener.
					return null;
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorResponse1) {
					if(mListener!=null) mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, errorResponse);
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response, JSONObject relust) {
					LogUtil.e("返回的结果为：" + response);
					if(mListener!=null) mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response.toString());
				}
				
			});
		}
		
	}
	
	/**
	 * The URL is SERVER_IP followed by what ParamsUtils.buildParams returns for the path and
	 * params, while methodName stays the bare urlString. The listener is called without a null
	 * check here.
	 */
	public static void get(final Context ctx, final HashMap<String, Object> params, final String urlString, final AsyncCallBackListener listener) {
		if (NetWorkUtils.isNetworkAvailable(ctx)) {
			client.get(ctx, getAbsoluteUrl(ParamsUtils.buildParams(urlString, params)), new TextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					super.onStart();
				}
				
				@Override
				public void onProgress(int arg0, int arg1) {
					super.onProgress(arg0, arg1);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String response, Throwable arg3) {
					LogUtil.e("返回的结果为：" + response);
					listener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, response);
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					LogUtil.e("返回的结果为：" + response);
					listener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response.toString());
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onRetry(int arg0) {
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + arg0);
					super.onRetry(arg0);
				}
				
				@Override
				public void onCancel() {
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
					super.onCancel();
				}
			});
		} else {
			listener.onAsyncCallBack(RESULTCODE.NONET, urlString, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}

	/**
	 * Sends urlString as given, without getAbsoluteUrl, so the caller must pass a complete URL.
	 */
	public static void get(final Context ctx, final String urlString, final AsyncCallBackListener listener) {
		if (NetWorkUtils.isNetworkAvailable(ctx)) {
				client.get(ctx, urlString, new TextHttpResponseHandler() {
					
					@Override
					public void onStart() {
						super.onStart();
					}
					
					@Override
					public void onProgress(int arg0, int arg1) {
						super.onProgress(arg0, arg1);
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable arg3) {
						
						LogUtil.e("失败后返回结果为" + urlString + "" + response);
						listener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, response);
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						LogUtil.e("成功后返回结果为"+urlString+response);
						listener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response);
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
					}
					
					@Override
					public void onRetry(int arg0) {
						LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + arg0);
						super.onRetry(arg0);
					}
					
					@Override
					public void onCancel() {
						LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
						super.onCancel();
					}
				});
		} else {
			listener.onAsyncCallBack(RESULTCODE.NONET, urlString, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}
	
	/**
	 * Even after an HTTP success, the result code is decided by the body's errcode field.
	 */
	public static void post(final Context ctx, final RequestParams params, final String urlString, final AsyncCallBackListener listener) {
		if (NetWorkUtils.isNetworkAvailable(ctx)) {
			client.post(ctx, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					super.onStart();
				}
				
				@Override
				public void onProgress(int arg0, int arg1) {
					super.onProgress(arg0, arg1);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String response, Throwable arg3) {
					
					LogUtil.e("返回错误"+response + " "+statusCode+"  "+arg3);
					listener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, response);
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response)
				{
					LogUtil.e("返回数据结果" + response);
					LogUtil.e("errorCode"+statusCode);
					try
					{
						// A body of {"errcode":"0"} or {"errcode":0} gives SUCCESS, and
						// {"errcode":5} gives ERROR. A body without errcode also gives ERROR,
						// because optString returns an empty string. A body that is not a JSON
						// object gives PARSEERROR.
						JSONObject object=new JSONObject(response.toString());
						String errCode=object.optString("errcode");
						if(TextUtils.equals(errCode, "0"))
						{
							listener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response.toString());
						}
						else
						{
							listener.onAsyncCallBack(RESULTCODE.ERROR,urlString,response.toString());
						}
					}
					catch(JSONException e)
					{
						e.printStackTrace();
						listener.onAsyncCallBack(RESULTCODE.PARSEERROR, urlString, response);
					}
					
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onRetry(int arg0) {
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + arg0);
					super.onRetry(arg0);
				}
				
				@Override
				public void onCancel() {
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
					super.onCancel();
				}
			});
		} else {
			listener.onAsyncCallBack(RESULTCODE.NONET, urlString, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}
	
	/**
	 * Like post, but shows the shared progress dialog and reports every successful body as SUCCESS
	 * without reading errcode.
	 */
	public static void postWithUI(final Context context, final RequestParams params, final String urlString, final AsyncCallBackListener listener) {
		if (NetWorkUtils.isNetworkAvailable(context)) {
			client.post(context, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					if (mSVProgressHUD == null) {
						mSVProgressHUD = new SVProgressHUD(context);
					}
					mSVProgressHUD.getProgressBar().setProgress(0);
					mSVProgressHUD.showWithProgress("进度 0%", SVProgressHUD.SVProgressHUDMaskType.Gradient);
					super.onStart();
				}
				
				@Override
				public void onProgress(int arg0, int arg1) {
					// Percentage of bytes done: 512 of 2048 gives 512*100/2048 = 25. Updates stop
					// once the bar reaches its maximum.
					int percent = arg0 * 100 / arg1;
					if (mSVProgressHUD.getProgressBar().getMax() != mSVProgressHUD.getProgressBar().getProgress()) {
						mSVProgressHUD.getProgressBar().setProgress(percent);
						mSVProgressHUD.setText("进度 " + percent + "%");
					}
					super.onProgress(arg0, arg1);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String response, Throwable arg3) {
					listener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, response);
					hindProgress();
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					LogUtil.e("返回数据结果" + response);
					// The dialog is hidden before the listener runs; the later onFinish call does
					// nothing more, because the field is already null.
					hindProgress();
					listener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response.toString());
				}
				
				@Override
				public void onFinish() {
					hindProgress();
					super.onFinish();
				}
				
				@Override
				public void onRetry(int arg0) {
					hindProgress();
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + arg0);
					super.onRetry(arg0);
				}
				
				@Override
				public void onCancel() {
					hindProgress();
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
					super.onCancel();
				}
				
				// Dismisses only a showing dialog and clears the shared field, so the next onStart
				// builds a new one on its own context.
				private void hindProgress() {
					if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
						mSVProgressHUD.dismissImmediately();
						mSVProgressHUD = null;
					}
				}
			});
		} else {
			listener.onAsyncCallBack(RESULTCODE.NONET, urlString, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}
	
	/**
	 * Same flow and dialog handling as postWithUI, but through SyncHttpClient, so the handler runs
	 * before the call returns; failures report a fixed message instead of the server body.
	 */
	public static void syncPost(final Context context, final RequestParams params, final String urlString, final AsyncCallBackListener listener) {
		if (NetWorkUtils.isNetworkAvailable(context)) {
			syneClient.post(context, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					if (mSVProgressHUD == null) {
						mSVProgressHUD = new SVProgressHUD(context);
					}
					mSVProgressHUD.getProgressBar().setProgress(0);
					mSVProgressHUD.showWithProgress("进度 0%", SVProgressHUD.SVProgressHUDMaskType.Gradient);
					super.onStart();
				}
				
				@Override
				public void onProgress(int arg0, int arg1) {
					int percent = arg0 * 100 / arg1;
					if (mSVProgressHUD.getProgressBar().getMax() != mSVProgressHUD.getProgressBar().getProgress()) {
						mSVProgressHUD.getProgressBar().setProgress(percent);
						mSVProgressHUD.setText("进度 " + percent + "%");
					}
					super.onProgress(arg0, arg1);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String response, Throwable arg3) {
					listener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, "服务器连接失败,请稍后");
					hindProgress();
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					LogUtil.e("返回数据结果" + response);
					hindProgress();
					listener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response.toString());
				}
				
				@Override
				public void onFinish() {
					hindProgress();
					super.onFinish();
				}
				
				@Override
				public void onRetry(int arg0) {
					hindProgress();
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + arg0);
					super.onRetry(arg0);
				}
				
				@Override
				public void onCancel() {
					hindProgress();
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
					super.onCancel();
				}
				
				private void hindProgress() {
					if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
						mSVProgressHUD.dismissImmediately();
						mSVProgressHUD = null;
					}
				}
			});
		} else {
			listener.onAsyncCallBack(RESULTCODE.NONET, urlString, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}
	
	/**
	 * Success passes the raw body and failure passes a fixed message, not the server response.
	 */
	public static void postWithProgress(final Context context, final RequestParams params, final String urlString,
			final AsyncWithProgressListener listener) {
		if (NetWorkUtils.isNetworkAvailable(context)) {
			client.post(context, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					super.onStart();					
				}
			
				@Override
				public void onProgress(int arg0, int arg1) {
					listener.onProgress(arg0, arg1);
					super.onProgress(arg0, arg1);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String response, Throwable arg3) {
					listener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, "服务器连接失败,请稍后");
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String response) {
					listener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, response);
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onRetry(int arg0) {
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + arg0);
					super.onRetry(arg0);
				}
				
				@Override
				public void onCancel() {
					LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
					super.onCancel();
				}
			});
		} else {
			listener.onAsyncCallBack(RESULTCODE.NONET, urlString, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}
	
	/**
	 * @param ctx
	 * @param param
	 * @param methodName
	 * @param mListener
	 * CITS 接口的网络请求
	 */
	public static void postCITS(Context ctx,RequestParams param,final String methodName,final AsyncCallBackListener mListener)
	{
		if(NetWorkUtils.isNetworkAvailable(ctx))
		{
			// addHeader stores the token on the shared client, so every later request through
			// client also carries it.
			client.addHeader("token", "YOUR_CITS_TOKEN");
			// Goes to a separate fixed server instead of SERVER_IP, with methodName appended as
			// the path; the listener receives methodName, not this URL.
			final String urlString="http://203.0.113.10/travel/"+methodName;
			client.post(ctx,urlString, param, new TextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					super.onStart();
				}
				
				@Override
				public void onProgress(int arg0, int arg1) {
					super.onProgress(arg0, arg1);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String response, Throwable arg3) {
						mListener.onAsyncCallBack(RESULTCODE.FAILURE, methodName, response);
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
						LogUtil.e(methodName+"请求的结果为:" + response);
						mListener.onAsyncCallBack(RESULTCODE.SUCCESS, methodName, response.toString());
				}
				
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
								
				@Override
				public void onRetry(int arg0) {
					LogUtil.e("请求" + getAbsoluteUrl(methodName) + "重连次数——" + arg0);
					super.onRetry(arg0);
				}
				
				@Override
				public void onCancel() {
					LogUtil.e("请求" + getAbsoluteUrl(methodName) + "取消");
					super.onCancel();
				}
			});
		}
		else
		{
			mListener.onAsyncCallBack(RESULTCODE.NONET, methodName, NetWorkApi.REQUEST_NETWORK_BREAKED);
		}
	}
	
}
