/*
 * Sends the component's backend HTTP calls through one shared Volley RequestQueue and hands each
 * result to a caller-supplied callback. URLs and signed header values come from the injected
 * UrlBuilder. String responses are turned into typed models by DefaultListener or
 * SocialArrayListener using the injected Gson, while JSON requests pass the raw JSONObject to a
 * JsonObjectCallback. Most requests get their retry policy and are queued through
 * setDefaultRetryPolicyAndAddToQueue. The clientless requests set their own retry policy and add
 * themselves to the queue. Pending work can be cancelled by tag or all at once.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.tveauthcomponent.component.ElvisAction;
import com.quadafen.android.tveauthcomponent.component.FreePreviewManager;
import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.gson.ElvisResponse;
import com.quadafen.android.tveauthcomponent.model.gson.FPResponse;
import com.quadafen.android.tveauthcomponent.model.gson.FeaturesListResponse;
import com.quadafen.android.tveauthcomponent.model.gson.IJSONResponse;
import com.quadafen.android.tveauthcomponent.model.gson.MvpdListResponse;
import com.quadafen.android.tveauthcomponent.model.gson.ProviderInfoResponse;
import com.quadafen.android.tveauthcomponent.model.gson.SocialMvpdResponse;
import com.quadafen.android.tveauthcomponent.model.gson.TVETextsResponse;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntCheckResponse;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntProvidersListResponse;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntTokenResponse;
import com.quadafen.android.tveauthcomponent.requests.ClientlessJsonObjectRequest;
import com.quadafen.android.tveauthcomponent.requests.TVEGzipStringRequest;
import com.quadafen.android.tveauthcomponent.requests.TVEJsonObjectRequest;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BackEnd {
	private RequestQueue queue;

	private UrlBuilder builder;

	private Gson gson;

	/**
	 * Matches every request it is applied to, so cancelAllRequests drops the whole queue, tagged
	 * or not.
	 */
	private RequestQueue.RequestFilter allRequestsFilter = new RequestQueue.RequestFilter() {
		@Override
		public boolean apply(Request<?> request) {
			return true;
		}
	};

	private SharedPreferencesUtils sharedPreferencesUtils;

	/**
	 * Rejects any null dependency at construction so the request methods below can use the fields
	 * without null checks.
	 */
	public BackEnd(RequestQueue queue, UrlBuilder urlBuilder, Gson gson, SharedPreferencesUtils sharedPreferencesUtils) {
		if (queue == null || urlBuilder == null || gson == null || sharedPreferencesUtils == null) {
			throw new NullPointerException("queue == null || urlBuilder == null || gson == null || sharedPreferencesUtils == null");
		}
		this.queue = queue;
		this.gson = gson;
		this.builder = urlBuilder;
		this.sharedPreferencesUtils = sharedPreferencesUtils;
	}

	/**
	 * Volley compares tags by reference. The FEATURES_TAG string literal used below is interned,
	 * so passing that same literal here cancels the free-preview and action requests; cancelled
	 * requests get no callback.
	 */
	public void cancelRequestsByTag(String tag) {
		queue.cancelAll(tag);
	}

	/**
	 * The config, whitelist, feature-list and provider-info fetches share one shape: a list URL
	 * from the builder, a DefaultListener bound to the target model class, and a gzip string
	 * request. None of them turns caching off, so they keep whatever cache behaviour the request
	 * class has.
	 */
	public void getConfigResponse(BackEnd.TveResponseCallback<TveConfigResponse> callback) {
		String url = builder.getTVEListUrl(UrlBuilder.List.CONFIG);
		BackEnd.DefaultListener<TveConfigResponse> listener = new BackEnd.DefaultListener<>(callback, gson, TveConfigResponse.class);
		StringRequest request = new TVEGzipStringRequest(url, listener);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	public void getWhitelistResponse(BackEnd.TveResponseCallback<MvpdListResponse> callback) {
		String url = builder.getTVEListUrl(UrlBuilder.List.WHITELIST);
		BackEnd.DefaultListener<MvpdListResponse> listener = new BackEnd.DefaultListener<>(callback, gson, MvpdListResponse.class);
		StringRequest request = new TVEGzipStringRequest(url, listener);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	public void getFeaturelistResponse(BackEnd.TveResponseCallback<FeaturesListResponse> callback) {
		String url = builder.getTVEListUrl(UrlBuilder.List.FEATURES);
		BackEnd.DefaultListener<FeaturesListResponse> listener = new BackEnd.DefaultListener<>(callback, gson, FeaturesListResponse.class);
		StringRequest request = new TVEGzipStringRequest(url, listener);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	public void getProviderInfoResponse(BackEnd.TveResponseCallback<ProviderInfoResponse> callback, String mvpd) {
		String url = builder.getProviderInfoUrl(mvpd);
		BackEnd.DefaultListener<ProviderInfoResponse> listener = new BackEnd.DefaultListener<>(callback, gson, ProviderInfoResponse.class);
		StringRequest request = new TVEGzipStringRequest(url, listener);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	/**
	 * Expects a top-level JSON array, which is why it uses SocialArrayListener instead of
	 * DefaultListener.
	 */
	public void getSocialProvidersResponse(TveArrayResponseCallback<SocialMvpdResponse> callback) {
		SocialArrayListener listener = new SocialArrayListener(callback, gson);
		StringRequest request = new TVEGzipStringRequest(builder.getSocialProvidersUrl(), listener);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	public void getIsisTextsResponse(BackEnd.TveResponseCallback<TVETextsResponse> callback) {
		String url = builder.getTVETextsUrl();
		BackEnd.DefaultListener<TVETextsResponse> listener = new BackEnd.DefaultListener<>(callback, gson, TVETextsResponse.class);
		StringRequest request = new TVEGzipStringRequest(url, listener);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	/**
	 * A POST with caching off, since each action result depends on the current call. It carries
	 * the shared FEATURES_TAG so cancelRequestsByTag can stop it.
	 */
	public void getFreePreviewActionResponse(BackEnd.TveResponseCallback<FPResponse> callback, FreePreviewManager.Action fpAction, Context ctx, SharedEnvironment mEnvSettings) {
		String url = builder.getFreePreviewUrl(fpAction, ctx, mEnvSettings);
		BackEnd.DefaultListener<FPResponse> listener = new BackEnd.DefaultListener<>(callback, gson, FPResponse.class);
		StringRequest request = new TVEGzipStringRequest(Request.Method.POST, url, listener);
		request.setShouldCache(false);
		request.setTag("com.quadafen.android.tveauthcomponent.FEATURES_TAG");
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	/**
	 * Tagged and uncached like the free-preview call. providerName is passed straight to the
	 * builder, which decides how the URL uses it.
	 */
	public void getElvisActionResponse(BackEnd.TveResponseCallback<ElvisResponse> callback, ElvisAction action,
									   Context ctx, String providerName, boolean isHBA) {
		String url = builder.getElvisUrl(action, ctx, providerName, isHBA);
		BackEnd.DefaultListener<ElvisResponse> listener = new BackEnd.DefaultListener<>(callback, gson, ElvisResponse.class);
		StringRequest request = new TVEGzipStringRequest(Request.Method.POST, url, listener);
		request.setShouldCache(false);
		request.setTag("com.quadafen.android.tveauthcomponent.FEATURES_TAG");
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	/**
	 * Convenience overload that passes a null providerName to the full version.
	 */
	public void getElvisActionResponse(BackEnd.TveResponseCallback<ElvisResponse> callback, ElvisAction action,
									   Context ctx, boolean isHBA) {
		getElvisActionResponse(callback, action, ctx, null, isHBA);
	}

	/**
	 * The international calls are all uncached POSTs parsed by DefaultListener into their own
	 * response classes.
	 */
	public void getIntWhitelistResponse(TveResponseCallback<IntProvidersListResponse> callback) {
		String url = builder.getIntWhitelistUrl();
		DefaultListener<IntProvidersListResponse> listener = new DefaultListener<>(callback, gson, IntProvidersListResponse.class);
		StringRequest request = new TVEGzipStringRequest(Request.Method.POST, url, listener);
		request.setShouldCache(false);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	public void getIntAccessTokenResponse(TveResponseCallback<IntTokenResponse> callback,
										  String accessToken, MvpdExt provider) {
		String url = builder.getIntAccessTokenUrl(accessToken, provider);
		DefaultListener<IntTokenResponse> listener = new DefaultListener<>(callback, gson, IntTokenResponse.class);
		StringRequest request = new TVEGzipStringRequest(Request.Method.POST, url, listener);
		request.setShouldCache(false);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	/**
	 * Uses a plain Volley JsonObjectRequest whose body is built from the RSA token, VUID and ISP.
	 * The response object is not mapped through Gson; it goes to the callback as received.
	 */
	public void getIntUserMetadata(final String vuid, final String userIsp,
								   final String rsaToken,
								   final JsonObjectCallback<JSONObject> jsonObjectCallback) {
		String url = builder.getIntMetadataUrl();
		JSONObject json = builder.createJsonForMetadata(rsaToken, vuid, userIsp);
		Request<JSONObject> callRequest = new JsonObjectRequest(Request.Method.POST, url, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				jsonObjectCallback.onError(error);
			}
		});
		callRequest.setShouldCache(false);
		setDefaultRetryPolicyAndAddToQueue(callRequest);
	}

	public void getIntCheckResponse(TveResponseCallback<IntCheckResponse> callback, String vuid, MvpdExt mvpd, String resourceId) {
		String url = builder.getIntCheckPermissionsUrl(vuid, mvpd, resourceId);
		DefaultListener<IntCheckResponse> listener = new DefaultListener<>(callback, gson, IntCheckResponse.class);
		StringRequest request = new TVEGzipStringRequest(Request.Method.POST, url, listener);
		request.setShouldCache(false);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	public void getIntRefreshResponse(TveResponseCallback<IntTokenResponse> callback, String uid, MvpdExt provider) {
		String url = builder.getIntRefreshTokenUrl(uid, provider);
		DefaultListener<IntTokenResponse> listener = new DefaultListener<>(callback, gson, IntTokenResponse.class);
		StringRequest request = new TVEGzipStringRequest(Request.Method.POST, url, listener);
		request.setShouldCache(false);
		setDefaultRetryPolicyAndAddToQueue(request);
	}

	/**
	 * The verb and path passed to createClientlessAuthorizationValue sit beside the request
	 * method: POST with /regcode here, DELETE with /logout further down. The methods built without
	 * an explicit method argument are signed as GET.
	 */
	public void getClientlessRegistrationResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			Context context) {
		String url = builder.getClientlessRegistrationUrl(context);
		String authString =
				builder.createClientlessAuthorizationValue("POST","/regcode");
		JsonObjectRequest jsObjRequest = new ClientlessJsonObjectRequest(
				Request.Method.POST,
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						jsonObjectCallback.onError(error);
					}
				},
				authString);
		// Clientless requests set their policy and call queue.add themselves rather than using the
		// shared helper, and none of them turns caching off.
		jsObjRequest.setRetryPolicy(NetworkUtils.getDefaultRetryPolicy());
		queue.add(jsObjRequest);
	}

	public void getClientlessCheckAuthZResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			Context context) {
		String url = builder.getClientlessCheckAuthZUrl(context);
		String authString = builder.createClientlessAuthorizationValue("GET", "/authorize");
		JsonObjectRequest jsObjRequest = new ClientlessJsonObjectRequest(
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						jsonObjectCallback.onError(error);
					}
				},
				authString);
		jsObjRequest.setRetryPolicy(NetworkUtils.getDefaultRetryPolicy());
		queue.add(jsObjRequest);
	}

	public void getClientlessAuthNTokenResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			Context context) {
		String url = builder.getClientlessRetrieveAuthNTokenUrl(context);
		String authString = builder.createClientlessAuthorizationValue("GET", "/authn");
		JsonObjectRequest jsObjRequest = new ClientlessJsonObjectRequest(
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						jsonObjectCallback.onError(error);
					}
				},
				authString);
		// The AuthN and AuthZ token fetches use the clientless retry policy; the other clientless
		// calls use the default one.
		jsObjRequest.setRetryPolicy(NetworkUtils.getClientlessRetryPolicy());
		queue.add(jsObjRequest);
	}

	public void getClientlessAuthZTokenResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			Context context) {
		String url = builder.getClientlessRetrieveAuthZTokenUrl(context);
		String authString = builder.createClientlessAuthorizationValue("GET", "/authz");
		JsonObjectRequest jsObjRequest = new ClientlessJsonObjectRequest(
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						jsonObjectCallback.onError(error);
					}
				},
				authString);
		jsObjRequest.setRetryPolicy(NetworkUtils.getClientlessRetryPolicy());
		queue.add(jsObjRequest);
	}

	public void getClientlessMediaTokenResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			Context context) {
		String url = builder.getClientlessObtainMediaTokenUrl(context);
		String authString = builder.createClientlessAuthorizationValue("GET", "/media");
		JsonObjectRequest jsObjRequest = new ClientlessJsonObjectRequest(
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						jsonObjectCallback.onError(error);
					}
				},
				authString);
		jsObjRequest.setRetryPolicy(NetworkUtils.getDefaultRetryPolicy());
		queue.add(jsObjRequest);
	}

	public void getClientlessLogoutResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			Context context) {
		String url = builder.getClientlessLogoutUrl(context);
		String authString = builder.createClientlessAuthorizationValue("DELETE", "/logout");
		JsonObjectRequest jsObjRequest = new ClientlessJsonObjectRequest(
				Request.Method.DELETE,
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						jsonObjectCallback.onError(error);
					}
				},
				authString);
		jsObjRequest.setRetryPolicy(NetworkUtils.getDefaultRetryPolicy());
		queue.add(jsObjRequest);
	}

	/**
	 * Any JSONException from parsing the receipt or reading a missing key is reported through
	 * onError on the calling thread, and no request is queued. This covers a receipt without
	 * packageName, productId or purchaseToken.
	 */
	public void getVIPPurchaseVerificationResponse(String host, String receipt, final JsonObjectCallback<JSONObject> jsonObjectCallback) {
		try {
			// The receipt string must be a JSON object. Three of its fields are copied into the
			// body, and the full string is also sent unchanged as "receipt".
			JSONObject receiptJSONObject = JSONObjectInstrumentation.init(receipt);

			JSONObject json = new JSONObject();
			json.put("platform", "android");
			json.put("appId", receiptJSONObject.getString("packageName"));
			json.put("inAppProductId", receiptJSONObject.getString("productId"));
			json.put("purchaseToken", receiptJSONObject.getString("purchaseToken"));
			// The user id comes from shared preferences at call time, not from a parameter.
			json.put("userId", sharedPreferencesUtils.getBentoVUID());
			json.put("receipt", receipt);

			// The path is appended to host with no separator added, so host must already end in a
			// slash: "api/" gives "api/purchases".
			TVEJsonObjectRequest request = new TVEJsonObjectRequest(Request.Method.POST, host + "purchases", json,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							jsonObjectCallback.onSuccess(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							jsonObjectCallback.onError(error);
						}
					});
			request.setShouldCache(false);
			setDefaultRetryPolicyAndAddToQueue(request);
		} catch (JSONException e) {
			// Wrapping the JSONException in a VolleyError lets callers handle local parse failures
			// and network failures in the same onError.
			jsonObjectCallback.onError(new VolleyError(e));
		}
	}

	/**
	 * The body holds only the media token, and the URL is host followed directly by
	 * "purchases/validate".
	 */
	public void getVIPTokenValidationResponse(String host, String mediaToken, final JsonObjectCallback<JSONObject> jsonObjectCallback) {
		try {
			JSONObject json = new JSONObject();
			json.put("mediaToken", mediaToken);
			TVEJsonObjectRequest request = new TVEJsonObjectRequest(Request.Method.POST, host + "purchases/validate", json,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							jsonObjectCallback.onSuccess(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							jsonObjectCallback.onError(error);
						}
					});
			request.setShouldCache(false);
			setDefaultRetryPolicyAndAddToQueue(request);
		} catch (JSONException e) {
			jsonObjectCallback.onError(new VolleyError(e));
		}
	}

	/**
	 * The caller's JSONObject is sent as the POST body unchanged. Unlike most POSTs here, caching
	 * is left at the request default.
	 */
	public void getFluxCallResponse(
			final JsonObjectCallback<JSONObject> jsonObjectCallback,
			JSONObject jObject,
			String golfTag) {
		String url = builder.getFluxUrl(golfTag);
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, url, jObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						jsonObjectCallback.onSuccess(response);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				jsonObjectCallback.onError(error);
			}
		});
		setDefaultRetryPolicyAndAddToQueue(jsObjRequest);
	}

	/**
	 * Returns the same builder instance this class uses, so URLs built elsewhere share its
	 * configuration.
	 */
	public UrlBuilder getUrlBuilder() {
		return builder;
	}

	/**
	 * Uses allRequestsFilter, so nothing survives, including requests from other callers sharing
	 * this queue.
	 */
	public void cancelAllRequests() {
		queue.cancelAll(allRequestsFilter);
	}

	/**
	 * Serves as both success and error listener for a request, so a single object routes both
	 * outcomes to one TveArrayResponseCallback.
	 */
	public static class SocialArrayListener implements Response.ErrorListener, Response.Listener<String> {
		TveArrayResponseCallback callback;
		private Gson gson;

		SocialArrayListener(TveArrayResponseCallback callback, Gson gson) {
			this.gson = gson;
			this.callback = callback;
		}

		@Override
		public void onResponse(String response) {
			try {
				// The instanceof test is true for any non-null gson, so parsing runs through the
				// GsonInstrumentation wrapper.
				SocialMvpdResponse[] mvpdArray = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, response, SocialMvpdResponse[].class) : gson.fromJson(response, SocialMvpdResponse[].class);
				// If the parser yields a null array, Arrays.asList throws and the catch turns it
				// into onError. Otherwise the list is fixed-size and backed by the parsed array.
				List<SocialMvpdResponse> mvpds = Arrays.asList(mvpdArray);
				callback.onSuccess(mvpds);
			} catch (Exception e) {
				callback.onError(new VolleyError(e));
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			callback.onError(error);
		}
	}

	/**
	 * Generic counterpart of SocialArrayListener for one JSON object. type supplies both the Gson
	 * target class and the name used in the size log.
	 */
	public static class DefaultListener<T extends IJSONResponse> implements Response.ErrorListener, Response.Listener<String> {
		TveResponseCallback callback;
		final Class<T> type;
		private Gson gson;

		DefaultListener(TveResponseCallback callback, Gson gson, Class<T> type) {
			this.gson = gson;
			this.callback = callback;
			this.type = type;
		}

		@Override
		public void onResponse(String response) {
			try {
				// Logs the body size in bytes before parsing, using the platform default charset;
				// a 2048-byte config body logs "TveConfigResponse size = 2048 bytes". A null body
				// fails here and ends in onError.
				Log.i("Measurer ", this.type.getSimpleName() + " size = " + response.getBytes().length + " bytes");
				T jsonResponse = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, response, type) : gson.fromJson(response, type);
				callback.onSuccess(jsonResponse);
			} catch (Exception e) {
				// Malformed JSON, a null body or an exception thrown by the callback's onSuccess
				// all arrive as a VolleyError wrapping the cause.
				callback.onError(new VolleyError(e));
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			callback.onError(error);
		}
	}

	/**
	 * Callback for responses parsed into a single model class. Each request gets one onSuccess or
	 * onError, except when onSuccess itself throws inside a listener.
	 */
	public interface TveResponseCallback<T extends IJSONResponse> {
		void onSuccess(T response);

		void onError(VolleyError volleyError);
	}

	/**
	 * Callback for requests whose JSONObject result is passed through without model mapping.
	 */
	public interface JsonObjectCallback<T extends JSONObject> {
		void onSuccess(T response);

		void onError(VolleyError volleyError);
	}

	/**
	 * Callback for responses parsed from a JSON array into a list of models.
	 */
	public interface TveArrayResponseCallback<T extends IJSONResponse> {
		void onSuccess(List<T> response);

		void onError(VolleyError volleyError);
	}

	/**
	 * The policy is set before the request is queued, so the dispatcher threads that pick it up
	 * after add see it already in place.
	 */
	private void setDefaultRetryPolicyAndAddToQueue(Request request) {
		request.setRetryPolicy(NetworkUtils.getDefaultRetryPolicy());
		queue.add(request);

	}

}
