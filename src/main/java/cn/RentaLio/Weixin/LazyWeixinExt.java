/*
 * Entry point of the WeChat extension: each createContext call returns a new LazyWeixinExtContext,
 * and the lifecycle hooks do nothing.
 */
package cn.RentaLio.Weixin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class LazyWeixinExt implements FREExtension
{

	@Override
	public FREContext createContext(String extId)
	{
		return new LazyWeixinExtContext();
	}

	@Override
	public void dispose()
	{
		
	}

	@Override
	public void initialize()
	{
		
	}

}
