/*
 * App-wide values: network timeouts in milliseconds, the back-press exit window and the item-type
 * keys used by LiveIndexQuickAdapter.
 */
package com.valravel.sanji.movieheaven.entity;

public class Contants {

    public static int viewPagerLimit = 4;

    public static final long WAIT_TIME = 2000L;//第一次返回到退出的等待时间,大于等于2秒退出
    /**
     * Not final, so any code that writes it changes the value read everywhere.
     */
    public static long TOUCH_TIME = 0;//全局控制，设定默认值为0

    public static final int CONNECT_TIMEOUT = 5000;//设置超时时间
    public static final int READ_TIMEOUT = 5000;//读取超时
    public static final int WRITE_TIMEOUT = 5000;//写入超时

    /**
     * Must stay distinct, because the adapter registers layouts under these keys and switches on
     * them.
     */
    public static final int LIVE_TOP_LIST_TITLE = 0;//直播首页多Item类型--列表item类型
    public static final int LIVE_TOP_LIST_CONTENT = 1;//直播首页多Item类型--列表内容类型

}
