/*
 * Wraps LitePal queries and writes on the LoginUserBean table, keyed by name, card number
 * (idcardno) or phone. Lookups that return a single bean read element 0 directly. Because of this,
 * ChangeMobileActivity checks existence with findLoginIsExistWithPhone before calling
 * getLoginInfoWithPhone.
 */
package com.syrirex.litepal;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DBDao {
	private static final String TAG ="DBDao";
	/**
	 * Save failures are caught and printed, so the caller cannot tell whether the row was stored.
	 */
	public static void addLoginInfo(LoginUserBean mBean) {
		try {
			mBean.saveThrows();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 更新User信息 */
	public static void updateLoginInfo(LoginUserBean mBean) {
		// Writes this bean's values to every row whose name equals the bean's name, so all rows
		// that share a name change together.
		mBean.updateAll("name = ?", mBean.getName());
	}

	/** 根据用户名查询密码 */
	public static String findPasswd(String name) {
		// Expects at least one row with this name; an empty result makes get(0) throw
		// IndexOutOfBoundsException.
		List<LoginUserBean> bean = DataSupport.where("name=?", name).find(
				LoginUserBean.class);
			return 		bean.get(0).getPassword();

	}

	/** 更新或保存User信息 */
	public static void updateOrSaveUserBean(LoginUserBean bean) {
		// Existence is checked on name plus card number, while the update branch matches on name
		// alone.
		List<LoginUserBean> mBeans = DataSupport.where("name=? and idcardno=?", bean.getName(),bean.getIdcardno()).find(
				LoginUserBean.class);
		if (mBeans == null || (null != mBeans && 0 == mBeans.size())) {
			addLoginInfo(bean);
		} else {
			updateLoginInfo(bean);
		}

	}

	/** 查询最新的一条user信息 */
	public static LoginUserBean getLastLoginUser() {
		// Returns the newest row by the time column, or null when the table is empty.
		List<LoginUserBean> list = DataSupport
				.order("time desc").limit(1)
				.find(LoginUserBean.class);
		if (list != null && 0 != list.size()) {
			return list.get(0);
		}
		return null;
	}
	/** 根据身份证号查询登录信息 */
	public static LoginUserBean getLoginInfo(String cardNo) {
		List<LoginUserBean> bean = DataSupport.where("idcardno=?", cardNo).find(
				LoginUserBean.class);
			return 		bean.get(0);

	}
	/** 根据手机号查询登录信息 */
	public static LoginUserBean getLoginInfoWithPhone(String mobile) {
		List<LoginUserBean> bean = DataSupport.where("phone=?", mobile).find(
				LoginUserBean.class);
			return 		bean.get(0);

	}

	/** 查看登录信息是否存在 */
	public static boolean findLoginIsExist(String cardNo) {
		List<LoginUserBean> bean = DataSupport.where("idcardno=?", cardNo).find(
				LoginUserBean.class);
		if(bean.size()>0){
			return true;		
	} else{
			return false;
	}
	}
	/** 查看登录信息是否存在 */
	public static boolean findLoginIsExistWithPhone(String mobile) {
		List<LoginUserBean> bean = DataSupport.where("phone=?", mobile).find(
				LoginUserBean.class);
		if(bean.size()>0){
			return true;		
	} else{
			return false;
	}
	}
}
