package com.dorridex.plane;

class SalesCallbackRunnable implements Runnable {   
      
    private final SalesCallbackListener outer;
    final String data;
     
    SalesCallbackRunnable(SalesCallbackListener outer,String data){   
              this.outer=outer;        
    	this.data = data;  
    }   
    public void run() {  
    	// The flag is raised before native code sees the data, so a payment it triggers is
    	// reported with onGetSalesPaymentResult.
    	MainActivity.isSalesCallBack = true;
    	MainActivity.onGetSalesByUserDefine(data);
    }   
}
