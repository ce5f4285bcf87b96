package banni.mrsun.com.mjb.model;

/**
 * Refresh states: resting, pulled down, or loading.
 */
public enum RgRefreshStatus {
    IDLE,      //静止
    PULL_DOWN,  //下拉刷新
    REFRESHING, //刷新中
}
