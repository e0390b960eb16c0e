package com.cyritec.backgammon;

//Ad callbacks bound to the main activity; currently no-ops.
class MainActivityAdCallback {
    final MainActivity activity;

    /**
     * Bound to one MainActivity; the final reference never changes afterwards.
     */
    MainActivityAdCallback(MainActivity act) {
        this.activity = act;
    }

	public void onAdRequestDone(boolean inventoryLoaded) {
	}
	
	public void onClick()
	{
		
	}

}
