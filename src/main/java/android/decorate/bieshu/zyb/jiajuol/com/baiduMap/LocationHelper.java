/*
 * Wraps one Baidu LocationClient created from a context and configured with a cached default
 * option set. Callers register listeners, optionally replace the option, then call start and stop.
 * start and stop check isStarted, so repeated calls do nothing. setOption stops a running client
 * before applying the new option and does not restart it, so callers must call start again.
 */
package android.decorate.bieshu.zyb.jiajuol.com.baiduMap;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper
{

	private LocationClient				client			= null;
	private LocationClientOption	     option;
	private LocationClientOption	     defaultOption;
	/**
	 * Guards client creation, start and stop; the listener and option methods do not take it.
	 */
	private Object						lock			= new Object();

	public LocationHelper(Context context)
	{
		synchronized (lock)
		{
			if (client == null)
			{
				client = new LocationClient(context);
				client.setLocOption(getDefaultOption());
			}
		}
	}

	/**
	 * Returns null until setOption succeeds, even though the client runs with the default option.
	 */
	public LocationClientOption getOption()
	{
		return option;
	}
	/**
	 * 添加监听器
	 * */
	public boolean addListener(BDLocationListener listener)
	{
		// A null listener is not registered and is reported as false.
		if (listener != null)
		{
			client.registerLocationListener(listener);
			return true;
		}
		return false;
	}
	/**
	 * 设置
	 * */
	public boolean setOption(LocationClientOption option)
	{
		// A null option is rejected and leaves the client and any running updates untouched.
		if (option != null)
		{
			if (client.isStarted())
				client.stop();
			this.option = option;
			client.setLocOption(option);
			return true;
		}

		return false;
	}

	public LocationClientOption getDefaultOption()
	{
		// Built once and cached, so later calls return the same object and any change made to it
		// is shared.
		if (defaultOption == null)
		{
			defaultOption = new LocationClientOption();
			defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
			defaultOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
			defaultOption.setScanSpan(3000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
			defaultOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
			defaultOption.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
			defaultOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。//设置是否在stop的时候杀死这个进程，默认杀死
			defaultOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果
			defaultOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果
			defaultOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
		}
		return defaultOption;
	}

	public void removeListener(BDLocationListener listener)
	{
		if (listener != null)
			client.unRegisterLocationListener(listener);
	}

	public void start()
	{
		synchronized (lock)
		{
			if (client != null && !client.isStarted())
				client.start();
		}
	}

	public void stop()
	{
		synchronized (lock)
		{
			if (client != null && client.isStarted())
				client.stop();
		}
	}
}
