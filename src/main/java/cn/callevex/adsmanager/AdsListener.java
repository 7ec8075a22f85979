package cn.callevex.adsmanager;

public interface  AdsListener {
	
    /**
     * When ads start loading
     * @param adType
     */
    public void OnAdsLoad(int adType);

    /**
     * When a load request has failed to load ads
     * @param adType
     * @param errorCode
     * @param message
     */
    public void OnAdsLoadError(int adType,int errorCode,String message);

    /**
     * When a load request has ready to show the ads
     * @param adType
     */
    public void OnAdsReady(int adType);

    /**
     * When an ad opens an overlay that covers the screen.
     * @param adType
     */
    public void OnAdsOpened(int adType);

    /**
     * When an ad is closed
     * @param adType 
     * @param isAdCompleted  返回广告是否全程播放完毕
     */
    public void OnAdsClosed(int adType,Boolean isAdCompleted);

    
}
