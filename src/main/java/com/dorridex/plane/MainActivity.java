/*
 * Bridges the Cocos2d-x game's native code to Android and the com.ivysdk services. Native code
 * calls the static methods, which post work to the UI thread, often as small Runnable task
 * classes. Results go back through the native methods, usually posted with runOnGLThread. Every
 * static helper reaches the activity through instance, so none may run before onCreate has set it.
 * Cloud requests take a uid and sign in first when it is empty, storing the new UUID with
 * localSetUUID. Payments share m_PayCode, isSalesCallBack, salesId and rebateStr, which
 * callPaymentResult reads when the payment outcome arrives.
 */
package com.dorridex.plane;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.dorridex.easypay.PayInterface;
import com.dorridex.easypay.PayUtil;
import com.ivysdk.Facade;
import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;
import com.ivysdk.ad.IAd;
import com.ivysdk.fb.FacebookHelper;
import com.ivysdk.talking.TalkingDataHelper;
import com.ivysdk.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
	
    static {
    	funnel(0);
        // The native library is loaded in the static initializer, so it is in place as soon as the
        // class loads and before any native method below can be called.
        System.loadLibrary("plane");
        funnel(1);
    }
	
	private final static boolean IS_FREE_TEST = false;
	/**
	 * Assigned only in onCreate and never cleared here; the static helpers dereference it, so a
	 * call made before onCreate throws NullPointerException.
	 */
	public static MainActivity instance;
    /**
     * Receives the PayUtil outcome of sendSms; success, failure and cancel all go through
     * callPaymentResult with m_PayCode, so native code sees a cancel the same way as a failure.
     */
    private PayInterface m_PayInterface = new PayInterface() {
		
		@Override
		public void onSuccessed(Activity activity, int code, Object extra) {
			callPaymentResult(true, instance.m_PayCode);
		}
		
		@Override
		public void onFailed(Activity activity, int code, Object extra) {
			callPaymentResult(false, instance.m_PayCode);
		}
		
		@Override
		public void onCancel(Activity activity, int code, Object extra) {
			callPaymentResult(false, instance.m_PayCode);
		}
	};
    
    /**
     * Price point of the latest sendSms call; only one is held, so a second purchase started
     * before the first result arrives replaces it.
     */
    private int m_PayCode;
    // native
    native static void localSetUUID(String uuid);
    native static void onGetRankCallback(boolean isSucc, String data, int type, int idx);
    native static void onCheckNotiveCallback(boolean isSucc, String text);
    native static void nativePayCallback(boolean succ, int idx);
    native static void onSubmitScoreCallback(boolean succ);
    native static void onSubmitNameCallback(int code);
    native static void onVerifyCodeCallback(boolean isValid);
    native static void nativeAlertDialogCallback(boolean isConfirm);
    native static void onGetPreRankCallback(boolean isSucc, String data);
    native static void getHLNetWorkCallBack(boolean suss);
    native static void onGetSalesCallback(int id, boolean isSucc, String data);
    native static void nativeInitMusic(boolean isBackground);
    native static void nativeSetIsPushAd(boolean isPush);
    native static void transInprtStr(String inputType,int type);
    native static void onGetSalesByUserDefine(String data);
    native static void onGetSalesMailCallBcak(boolean isSucc, String data);	
    native static void onGetSalesPaymentResult(int salesID, boolean isSucc, String rebateStr);
    native static void FBShareCallBack(boolean isOK, String err);
    native static void FBInviteCallBack(boolean isOK, String err);
    native static void FBLoginCallBack(boolean isOK, String id);
    
    /**
     * Raised by SalesCallbackRunnable and lowered by callPaymentResult, so it marks only the next
     * payment result as a sales purchase.
     */
    public static boolean isSalesCallBack = false;
    /**
     * Edit-box type saved by showEditTextBox and read by TransInputTask when the typed text
     * arrives; only the latest one is kept.
     */
    public static int inType = 0;
    /**
     * Latest sales data received by RequestSalesTask; callPaymentResult sends it with
     * onGetSalesPaymentResult.
     */
    public static String rebateStr = null;
    /**
     * Sales id from the latest getHLSales call, reported with a sales payment result.
     */
    public static int salesId = 0;
    /**
     * Indexed by payment code minus one in onSuccess: code 1 is bomb and code 15 is tupolibao.
     */
    public final static String[] PAY_NAME = {
	   	"bomb",
	   	"shield",
	   	"life",
	   	"diamond",
	   	"tuhaolibao",
	   	"zhanluelibao",
	   	"yijianmanji",
	   	"newPlayerGift",
	   	"sixPlane",
	   	"bluevip",
	   	"purplevip",
	   	"redvip",
	   	"openbox",
	   	"yijiantupo",
		"tupolibao",
    };
    
    /**
     * Tells native code whether music is on, as the Facade reports it.
     */
    public void success()
    {
    	nativeInitMusic(Facade.Instance().isMusicOn());
    	funnel(2);
    }
	
	/**
	 * PayUtil sees each activity result first; only results it does not report as handled reach
	 * the Cocos2d-x superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if( !PayUtil.onActivityResult(this, requestCode, resultCode, data) ){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Automatic activity tracking is switched off so that onResume and onPause record the page
        // by hand.
        MobclickAgent.openActivityDurationTrack(false);
        // Set before PayUtil and the Facade start, because listeners such as SalesCallbackListener
        // reach the activity through instance.
        instance = this;
        PayUtil.init(this);
        Facade.Instance().onCreate(this, new SalesCallbackListener(this));
    }
    
    /**
     * The default finish is not called; the Facade's quit flow runs on the UI thread instead.
     */
    @Override
    public void onBackPressed() {
    	runOnUiThread(new QuitTask());
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	// onPageEnd comes before MobclickAgent.onPause, the reverse of the order in onResume, so
    	// each page record sits inside its session.
    	MobclickAgent.onPageEnd("MainActivity");
    	MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
    	super.onResume();
       	MobclickAgent.onPageStart("MainActivity");
    	MobclickAgent.onResume(this);
    }
    
    @Override
	public void onStart(){
		super.onStart();			
	}

	@Override
	public void onStop(){
		super.onStop();
	}
    
    @Override
    public void onDestroy()
    {
    	// Payment resources are released before the superclass tears the activity down.
    	PayUtil.destroy(this);
    	super.onDestroy();
    }  
    
    /**
     * Builds a dialog that the back key cannot dismiss, so the user must press OK or cancel;
     * either button reports the choice to native code on the GL thread.
     */
    public static void showAlertDialog(final String title,final String message) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               new AlertDialog.Builder(instance)
               .setTitle(title)
               .setMessage(message)
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                	   callAlertDialogCallback(true);
                   }
               })
               .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                	   callAlertDialogCallback(false);
                   }
               })
               .setCancelable(false)
               .create()
               .show();
            }
        });
    }
    
    /**
     * Answers a query from native code with a constant false.
     */
    public static boolean isChinaMobile(){
		return false;
    }
    
    /**
     * Shows the pass-level interstitial on the UI thread, as showBigAds does, whatever flag holds.
     */
    public static void showAds(boolean flag)
    {
    	instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL, IAd.AD_POS.GAME_PASSLEVEL);
			}
		});
    }
    
    public static void showBigAds()
    {
    	instance.runOnUiThread(new ShowInterstitialPassLevelTask());
    }
    
    /**
     * Opens a fixed page with an ACTION_VIEW intent carrying FLAG_ACTIVITY_NEW_TASK, started from
     * the UI thread.
     */
    public static void showFacebookURL()
    {
        instance.runOnUiThread(new Runnable(){
		    @Override
		    public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.setData(Uri.parse("https://www.facebook.com/ExampleGamePage/"));
		        instance.startActivity(intent);
		    }
		});	
    }

    /**
     * Dialog click listeners run on the UI thread, so the choice is moved onto the GL thread
     * before native code is called.
     */
    private static void callAlertDialogCallback(final boolean isConfirm) {
    	instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeAlertDialogCallback(isConfirm);
			}
		});
    }
    
    public static void showCustomAds()
    {
    	instance.runOnUiThread(new ShowInterstitialCustomTask());
    }

   	public static void showStartAds()
    {
   		instance.runOnUiThread(new ShowInterstitialStartTask());
    }

    /**
     * Guarded by hasMoreGameBtn, which returns true, so the Facade more-games page is opened on
     * every call.
     */
    public static void moreGame()
    {
    	if (!hasMoreGameBtn()) return;
    	instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().moreGame();
			}
		});
    }
    
    public static void showToast(final String message)
    {
    	instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonUtil.Toast(message);
			}
		});
    }
    
    /**
     * Answers a query from native code with a constant false.
     */
    public static boolean getHLNetWork()
    {
    	return false;
    }
    
    /**
     * salesId is recorded at once, before the request runs, so it holds the latest requested id
     * even if an earlier reply arrives later.
     */
    public static void getHLSales(int type)
    {
    	salesId = type;
    	instance.runOnUiThread(new RequestSalesTask(type));
    }
    
    /**
     * m_PayCode is stored before the payment starts because m_PayInterface reads it when the
     * outcome comes back; the price point goes to PayUtil as a string, e.g. 3 as "3".
     */
    public static void sendSms(final int pricePoint, final int price, final boolean isAds)
    {
    	instance.m_PayCode = pricePoint;
    	
    	instance.runOnUiThread(new Runnable(){
		    @Override
		    public void run() {
		    	PayUtil.pay(instance, String.valueOf(pricePoint), instance.m_PayInterface, null);	
		    }
		});	
    }
    
    /**
     * The start, finish and fail reports all run on the UI thread and name the level with
     * getLevelNameByType.
     */
    public static void finishLevel(int type, int levelId)
    {
    	instance.runOnUiThread(new FinishLevelTask(type, levelId));
    }

    public static void startLevel(int type, int levelId)
    {
    	instance.runOnUiThread(new StartLevelTask(type, levelId));
    }

    public static void failLevel(int type, int levelId)
    {
    	instance.runOnUiThread(new FailLevelTask(type, levelId));
    } 
    
    /**
     * On the GL thread, a raised sales flag first adds onGetSalesPaymentResult with salesId and
     * rebateStr; the flag is lowered before nativePayCallback, so each sales callback covers one
     * payment.
     */
    public static void callPaymentResult(final boolean isSucc, final int index) {
		instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (isSalesCallBack)
				{
					onGetSalesPaymentResult(salesId, isSucc, rebateStr);
				}
				isSalesCallBack = false;
				nativePayCallback(isSucc, index);
			}
		});
	}
    
    public void callback(String retMsg) {
        Log.d("Plane", "ICallbackListener callback:"+retMsg);
    }
	
	/**
	 * code must lie from 1 to 15, since PAY_NAME is read at code - 1 before the result is sent;
	 * code 0 throws ArrayIndexOutOfBoundsException.
	 */
	public void onSuccess(int code, Object... obj) {
		String payName = PAY_NAME[code - 1];
		callPaymentResult(true, code);
		Log.d("Plane", "onSuccess");
	}

	/**
	 * Failure, cancel and timeout all reach native code as the same false result for code.
	 */
	public void onFailure(int code, Object... obj) {
		callPaymentResult(false, code);
		Log.d("Plane", "onFailure");
	}

	public void onCancel(int code, Object... obj) {
		callPaymentResult(false, code);
		Log.d("Plane", "onCancel");
	}
	
	public void onTimesOut(int code, Object... obj) {
		callPaymentResult(false, code);
		Log.d("Plane", "onTimesOut");
	}
	
	/**
	 * Records a diamond bonus and its consumption with TalkingDataHelper on the UI thread.
	 */
	public static void bonusDiamond(final int diamond, final int consume) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TalkingDataHelper.bonus(diamond, consume);
			}
		});	
	}
	
	public static void funnel(int index)
	{
	}
	
	/**
	 * Answers a query from native code with a constant false.
	 */
	public static boolean showSmsPrice() {
		return false;
	}

	/**
	 * Answers a query from native code with a constant true; moreGame checks it.
	 */
	public static boolean hasMoreGameBtn() {
		return true;
	}

	/**
	 * Shows the bottom banner on the UI thread through ShowBannerTask.
	 */
	public static void showBannerAds() {
		instance.runOnUiThread(new ShowBannerTask());
	}
	
	public static void closeBannerAds() {
		instance.runOnUiThread(new CloseBannerTask());
	}

	/**
	 * Logs a named event with TalkingDataHelper on the UI thread, passing null as the first
	 * argument.
	 */
	public static void onEvent(final String eventName) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TalkingDataHelper.onEvent(null, eventName);
			}
		});
	}
	
	public static void verifyMail(final int id) {
		instance.runOnUiThread(new Runnable(){
		    @Override
		    public void run() {
		    	IvyCloud.Instance().verifyMail(id, new IMyCloud.OnVerifiedListener() {
					
					@Override
					public void onVerified(boolean isSussVerify) {
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
				});
		    	
		    }
		});	
	}
	
	/**
	 * Maps 0 to level, 1 to Boss, 2 to Endless and 3 to Ladder; any other type yields null, which
	 * string concatenation turns into "null", so type 9 with level 4 is reported as null4.
	 */
	static String getLevelNameByType(final int type) {
		String levelName = null;
		switch (type) {
		case 0:
			levelName = "level";
			break;
		case 1:
			levelName = "Boss";
			break;
		case 2:
			levelName = "Endless";
			break;
		case 3:
			levelName = "Ladder";
			break;

		default:
			break;
		}
		return levelName;
	}
	 
	/**
	 * Runs on the calling thread rather than through runOnUiThread; SignInUuidListener stores the
	 * UUID on success.
	 */
	public static void signIn() {
		IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new SignInUuidListener());
	} 
	
	/**
	 * Starts the Facade login on the UI thread.
	 */
	public static void login360() {
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Facade.Instance().login();
			}
		});
	}
	 
	/**
	 * inType is saved before the dialog opens so TransInputTask pairs the typed text with this
	 * type; a second box opened before the first is answered replaces it.
	 */
	public static void showEditTextBox(final String title, final int type) {
		instance.runOnUiThread(new Runnable() {
			public void run() {				
				inType = type;
	            instance.showEditTextDialog("",title
	                    , 0,
	                    3, 0,
	                    100);	                  
			}
		});		
	}
	
	/**
	 * Ends the process at once, without running the activity lifecycle callbacks.
	 */
	public static void exitGame() {
		System.exit(0);
	}
	
	/**
	 * Moves a ranking reply onto the GL thread before calling native onGetRankCallback.
	 */
	static void callGetRankCallback(final boolean isSucc, final String data, final int type, final int idx) {
		instance.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				onGetRankCallback(isSucc, data, type, idx);
			}
		});
	}
	
	/**
	 * A reply counts as success only if the text is not blank: isSucc true with "  " is reported
	 * as false; text must not be null because trim is called on it.
	 */
	static void callNativeNoticeCallback(final boolean isSucc, final String text) {
		instance.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				final boolean isSussFinal = isSucc && !text.trim().equals("");
				onCheckNotiveCallback(isSussFinal, text);				
			}
		});
	}
	
    /**
     * Requests the player's rank for uid; PreRankCallbackListener relays the reply.
     */
    static void getPreRankingListCore(final String uid) {
    	IvyCloud.Instance().requestPlayerRank(uid, new PreRankCallbackListener());
    }
    
    /**
     * Runs PreRankListTask on the UI thread, which signs in first when uid is empty.
     */
    public static void getPreRankingList(final String uid) {
    	instance.runOnUiThread(new PreRankListTask(uid));
    }
    
    /**
     * Runs RankingListTask on the UI thread, which signs in first when uid is empty.
     */
    public static void getRankingList(final String uid, int rankType, int startIdx, int endIdx) {
    	instance.runOnUiThread(new RankingListTask(uid, rankType, startIdx, endIdx));
    }
    
    /**
     * The board name comes from getTopNmaeByType, and the reply is tagged with rankType and
     * startIdx but not endIdx.
     */
    static void getRankingListCore(final String uid, int rankType, int startIdx, int endIdx) {
    	IvyCloud.Instance().requestRankList(getTopNmaeByType(rankType), startIdx, endIdx, new RankCallbackListener(rankType, startIdx));
    }

    /**
     * Types 0 and 1 share the score board, 2 is endless and 3 is tianti; any other type gives
     * null.
     */
    static String getTopNmaeByType(int type) {
    	String name = null;
    	switch (type) {
		case 0:		
		case 1:
			name = "score";
			break;
		case 2:
			name = "endless";
			break;
		case 3:
			name = "tianti";
			break;
		
		default:
			break;
		}
    	return name;
    }
    
    /**
     * Runs RequestNoticeTask on the UI thread; the notice comes back through
     * callNativeNoticeCallback.
     */
    public static void checkNewNotice() {
    	instance.runOnUiThread(new RequestNoticeTask());
    }

    /**
     * The submission runs on the UI thread as SubmitTopScoreWithCallbackTask, whose result reaches
     * onSubmitScoreCallback.
     */
    static void submitScoreCore(final String uid, String extraInfo, int scoreNum, int rankType) {
    	instance.runOnUiThread(new SubmitTopScoreWithCallbackTask(rankType, scoreNum, extraInfo));
    }
    
    /**
     * Score and attack submissions both start on the UI thread and sign in when uid is empty; only
     * the score path reports a result to native code.
     */
    public static void submitScore(final String uid, String extraInfo, int scoreNum, int rankType) {
    	instance.runOnUiThread(new SubmitScoreTask(uid, extraInfo, scoreNum, rankType));
	}  
    
    public static void submitAttack(final String uid, String extraInfo, int scoreNum,int type) {
    	instance.runOnUiThread(new SubmitAttackTask(uid, extraInfo, scoreNum, type));
	}  
    
    /**
     * The submission runs as SubmitTopScoreTask, which sends no result to native code.
     */
    static void submitAttackCore(final String uid, String extraInfo, int scoreNum, int type) {
    	instance.runOnUiThread(new SubmitTopScoreTask(type, scoreNum, extraInfo));
	}
    
    /**
     * Moves the submit outcome onto the GL thread before calling native onSubmitScoreCallback.
     */
    static void callSubmitScoreCallback(final boolean isSucc) {
    	instance.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				onSubmitScoreCallback(isSucc);
			}
		});
    }
    
    /**
     * Submits through SubmitNameTask without reporting back; verifyNameCore submits the same
     * trimmed name and reports a code.
     */
    private static void submitNameCore(final String newName) {
    	instance.runOnUiThread(new SubmitNameTask(newName));
    }
    
    private static void callVerifyNameCallback(final int code) {
    	instance.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				onSubmitNameCallback(code);
			}
		});
    }
    
    /**
     * Maps the submit result to a code for native code: 1 for SUCCESS, -1 for DUPLICATE and 0 for
     * any other result.
     */
    private static void verifyNameCore(final String newName) {
    	instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				IvyCloud.Instance().submitName(newName.trim(), new IMyCloud.OnSubmitListener() {
					
					@Override
					public void onResult(IMyCloud.SUBMIT_RESULT submit_result) {
						if(IMyCloud.SUBMIT_RESULT.SUCCESS == submit_result) {
							callVerifyNameCallback(1);
				    	} else if(IMyCloud.SUBMIT_RESULT.DUPLICATE == submit_result) {
				    		callVerifyNameCallback(-1);
				    	} else {
				    		callVerifyNameCallback(0);
				    	}
					}
				});
			}
		});
    }
    
    /**
     * Moves the verify outcome onto the GL thread before calling native onVerifyCodeCallback.
     */
    private static void callVerifyCodeCallback(final boolean isValid) {
    	instance.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				onVerifyCodeCallback(isValid);
			}
		});
    }
    
    /**
     * The result is posted to the GL thread here and again inside callVerifyCodeCallback, so
     * native code receives it two GL-thread posts later.
     */
    private static void verifyCodeCore(final String code) {
    	instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				IvyCloud.Instance().verifyCode(code, new IMyCloud.OnVerifiedListener() {
					
					@Override
					public void onVerified(final boolean isSussVerify) {
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								callVerifyCodeCallback(isSussVerify);
							}
						});
					}
				});
			}
		});
    }
    
    /**
     * With an empty uid it signs in first, stores the UUID and then verifies; a failed sign-in
     * reports the code as invalid.
     */
    public static void verifyCode(final String uid, final String code) {
    	instance.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				if (uid.equals("")) {
					IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new IMyCloud.OnDataLoadedListener() {
						@Override
						public void onSuccess(String uUID) {
							localSetUUID(uUID);
							verifyCodeCore(code);
						}
						
						@Override
						public void onFailure(String errInfo) {
							callVerifyCodeCallback(false);
						}
					});
				} else {
					verifyCodeCore(code);
				}
			}
		});
    }
    
    /**
     * Requests mail on the UI thread; RequestMailTask returns it through onGetSalesMailCallBcak.
     */
    public static void getHLMail() {
    	instance.runOnUiThread(new RequestMailTask());
    }
    
    /**
     * Shows a network-error toast on the UI thread.
     */
    private static void setOnHLSalesClick() {
    	instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				CommonUtil.Toast("Network error, please try later!");
			}
		});
    }      
    
    /**
     * With an empty uid it signs in and stores the UUID before opening a fixed page in the Facade
     * web view; a failed sign-in only shows a network-error toast, and a known uid opens the page
     * at once.
     */
    public static void showActivityPage(final String uid) {
    	instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (uid.equals("")) {
					IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new IMyCloud.OnDataLoadedListener() {
						@Override
						public void onSuccess(String uUID) {
							localSetUUID(uUID);
				   			Facade.Instance().showInWebView(instance, "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ&mid=0&idx=1&sn=EXAMPLE_SN#rd", true);
						}
						
						@Override
						public void onFailure(String errInfo) {
							CommonUtil.Toast("Network error, please try later!");
						}
					});
				} else {
		   			Facade.Instance().showInWebView(instance, "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ&mid=0&idx=1&sn=EXAMPLE_SN#rd", true);
				}
			}
		});
    }
    
    /**
     * The feedback address carries the app id and a user id, which is the fresh UUID after a
     * sign-in or the given uid otherwise; a failed sign-in only shows a toast.
     */
    public static void showFeedBackPage(final String uid) {
    	instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (uid.equals("")) {
					IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new IMyCloud.OnDataLoadedListener() {
						@Override
						public void onSuccess(String uUID) {
							localSetUUID(uUID);
							Facade.Instance().showInWebView(instance,  "http://feedback.example/cloud/feedback/en/_index.php?appid="+Facade.Instance().getAppId()+"&uid=" + uUID, true);
						}
						
						@Override
						public void onFailure(String errInfo) {
							CommonUtil.Toast("Network error, please try later!");
						}
					});
				} else {
					Facade.Instance().showInWebView(instance,  "http://feedback.example/cloud/feedback/en/_index.php?appid="
							+ Facade.Instance().getAppId() +
							"&uid=" + uid, true);
				}
			}
		});
    }
    
    /**
     * Pauses the Facade on the UI thread through PauseTask.
     */
    public static void pauseGame() {
    	instance.runOnUiThread(new PauseTask());
    }
    
    /**
     * Input is posted to the GL thread because TransInputTask calls native code.
     */
    public static void inputCallBack(String input) {
    	instance.runOnGLThread(new TransInputTask(input));
    } 
    
    /**
     * mode is passed to Vibrator.vibrate as a length in milliseconds, e.g. 200 vibrates for 200
     * ms.
     */
    public static void vibrate(int mode) {
    	Vibrator vibrator = (Vibrator) instance.getSystemService(Service.VIBRATOR_SERVICE);
    	vibrator.vibrate(mode);
    }
    
	/**
	 * The listener calls FBLoginCallBack directly, not through runOnGLThread; a cancel is reported
	 * as failure with an empty string.
	 */
	public static void FBLogin() {
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				FacebookHelper.login(new FacebookHelper.ILoginListener() {

					@Override
					public void onSuccess(String data) {
						FBLoginCallBack(true, data);
					}

					@Override
					public void onCancel() {
						FBLoginCallBack(false, "");
					}

					@Override
					public void onError(String msg) {
						FBLoginCallBack(false, msg);
					}
					
				});
			}
		});
	}
    
	/**
	 * Starts the invite on the UI thread; InviteTask reports the outcome to native code.
	 */
	public static void FBInvite() {
		instance.runOnUiThread(new InviteTask());
	}

	/**
	 * Starts the share on the UI thread; ShareTask reports the outcome to native code.
	 */
	public static void FBShare() {
		instance.runOnUiThread(new ShareTask());
	}
}
