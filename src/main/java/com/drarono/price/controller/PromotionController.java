/*
 * Starts promotion requests without BaseController. Each call builds a new PromotionTask or
 * PromotionUpdateTask from the shared PromotionManager, the observer given at construction and the
 * query values, then executes it. Only the first path forwards the isBackGround flag.
 */
package com.drarono.price.controller;

import com.drarono.price.asynctask.PromotionTask;
import com.drarono.price.asynctask.PromotionUpdateTask;
import com.drarono.price.manager.PromotionManager;
import com.drarono.price.observerinterface.IObserver;

/**
 * Promotion相关Controller
 *
 *
 *
 */
public class PromotionController {
    /**
     * Created once in the constructor and handed to every task this controller starts.
     */
    private PromotionManager manager;
    IObserver observer;

    public PromotionController(IObserver observer) {
        this.observer = observer;
        manager = new PromotionManager();
    }

    /**
     * 获得最新车型报价
     *
     * @param cityId
     * @param serialid
     * @param pageindex
     * @param isBackGround
     */
    public void getPromotion(String cityId, String serialid, int pageindex, final String isBackGround) {
        PromotionTask task = new PromotionTask(manager, observer, cityId, serialid, pageindex, isBackGround);
        // The query values go in through the task constructor, so the empty string passed to
        // execute carries none of them.
        task.execute("");
    }

    public void getPromotionUpdate(String cityId, String serialid, int pageindex) {
        PromotionUpdateTask task = new PromotionUpdateTask(manager, observer, cityId, serialid, pageindex);
        task.execute("");
    }
}
