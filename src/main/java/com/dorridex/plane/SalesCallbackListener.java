/*
 * Receives sales data from the Facade, which MainActivity.onCreate registers it with, and hands
 * the data to SalesCallbackRunnable on the GL thread; that marks the next payment result as a
 * sales payment.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;

class SalesCallbackListener implements Facade.ICallbackListener {   
            private final  MainActivity  activity;
            SalesCallbackListener(MainActivity  activity){
                      this.activity=activity;
            }
              
            @Override
            public void callback(String data) { 
            	MainActivity.instance.runOnGLThread(new SalesCallbackRunnable(this, data));
        }
}
