package com.mellavan.mssclient.newoilstation.view;

import android.view.View;

/**
 * @description: AnimationListener
 *  * 定义动画的一些接口
 */
public class AnimationListener {

    /**
     * Private constructor: this class is only a holder for the nested callback interfaces and is
     * never instantiated.
     */
    private  AnimationListener(){}

    /**
     * 开始动画接口
     */
    public interface Start{
        /**
         * 开始时调用
         */
        public void onStart();
    }

    /**
     * 结束动画接口
     */
    public interface Stop{
        /**
         * 结束时调用
         */
        public void onStop();
    }

    /**
     * 更新状态接口
     * @param <V>
     */
    public interface Update<V extends View>{
        /**
         * 下一帧执行什么逻辑
         * @param v 具体的控件
         * @param coefficient 当前进度（注意：可能是0-1的减速器处理之后的值）
         */
        public  void  update(V v,float coefficient);
    }
}
