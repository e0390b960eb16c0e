package com.cyritec.backgammon;

//Ad callbacks bound to the one-player activity; currently no-ops.
class OnePlayerActivityAdCallback {
    final OnePlayerActivity activity;

    /**
     * Bound to one OnePlayerActivity; the final reference never changes afterwards.
     */
    OnePlayerActivityAdCallback(OnePlayerActivity act) {
        this.activity = act;
    }

	public void onAdRequestDone(boolean inventoryLoaded) {
	}
	
	public void onClick()
	{
		
	}

}
