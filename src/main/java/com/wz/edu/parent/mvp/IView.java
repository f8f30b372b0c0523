package com.wz.edu.parent.mvp;

/**
 * 类描述：IView主要返回Presenter实例
 */
public interface IView<P extends IPresenter> {

	/**
	 * 返回Presenter的类，由于没有具体的实例，所以只能用类来标识
	 * 
	 * @return 类的字节码
	 */
	public Class<P> getPresenterClass();

	/**
	 * 实例化Presenter
	 * 
	 * @return Presenter的实例
	 * @throws IllegalAccessException
	 * @throws java.lang.InstantiationException
	 */
	public P getNewPresenter() throws IllegalAccessException,
			InstantiationException;


}
