/*
 * Holds the remote endpoint identifiers that the HTTP client calls, as string constants with no
 * methods or mutable state. The first group pairs a server-side service class name with a method
 * name, separated by a single comma. The later groups are full URLs, built by appending a relative
 * path to EW_Constant.BASE_URL (user/ and payment/ paths) or to EW_Constant.NO_CAR_URL (api/ and
 * invoice/ paths ending in .action). The URL constants are evaluated once, when this class is
 * initialized, so they take whatever the EW_Constant base fields hold at that moment.
 */
package com.mellavan.mssclient.http;

import com.mellavan.mssclient.constants.EW_Constant;

/**
 * Every member is a public static final String, so callers read the values directly and never
 * create an instance.
 */
public class ServerInterfaceDefinition {

	/**
	 * Values in this form carry no host or path. Split at the comma, this one gives the class name
	 * BjAppLoginService and the method name bjoilmobilelogin.
	 */
	public static final String BJOIL_MOBILE_LOGIN = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,bjoilmobilelogin";

	/**
	 * This uses the same service class as the login entry above and only the text after the comma
	 * changes, so a new call on this service is a new constant with a different method name.
	 */
	public static final String MOBILE_VERIFY = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobileVerify";

	// 加油卡/积分卡卡号登录：VIP登录、加油卡登录、积分登录
	public static final String VIPNO_LOGIN = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,vipnologin";

	// 加油卡/积分卡修改密码
	public static final String UPDATE_PASSWORD_BYVIP = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,updatePasswordByVIP";

	// 加油卡/积分卡忘记密码
	public static final String FORGET_EDIT_PASSWD = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,forgetEditPasswd";

	// 修改手机号：验证
	public static final String MOBILE_CODE_VERIFY = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,mobilecodeVerify";

	/**
	 * The value differs from MOBILE_CODE_VERIFY only in the method name after the comma,
	 * updateMobile instead of mobilecodeVerify.
	 */
	public static final String UPDATE_MOBILE = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,updateMobile";

	// 加油卡快速注册
	public static final String SAVE_FAST_REGISTER = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,savefastRegister";

	/**
	 * Method names keep their mixed case exactly as written, such as isVipByMobile here and
	 * vipnologin above, because the string is passed on unchanged.
	 */
	public static final String IS_VIP_BYMOBILE = "com.ptpec.mobile.service.bjhttp.BjAppLoginService,isVipByMobile";

	/**
	 * This is the only entry on ToMobileFromCmiMemInfoService; the other service-and-method
	 * entries use BjAppLoginService, BjCarService or CusInvoiceInfoService.
	 */
	public static final String FIND_MEM_DETAIL = "com.ptpec.mobile.service.bjhttp.ToMobileFromCmiMemInfoService,findMemDetail";

	// 加油卡/积分卡绑定车辆
	public static final String SAVE_CAR_ACCREDIT = "com.ptpec.mobile.service.bjhttp.BjCarService,saveCarAccredit";

	// 加油卡/积分卡车辆查询
	public static final String FIND_CAR_ACCREDIT = "com.ptpec.mobile.service.bjhttp.BjCarService,findCarAccredit";

	// 加油卡/积分卡 车辆删除
	public static final String DELETE_CAR_ACCREDIT = "com.ptpec.mobile.service.bjhttp.BjCarService,deleteCarAccredit";

	// 加油卡/积分卡 车辆筛选
	public static final String STRING_CAR_CLICK = "com.ptpec.mobile.service.bjhttp.BjCarService,editIsdefault";

	// 加油卡 查询油品（不同品牌名称）、根据品牌名称查该品牌下油号
	public static final String FIND_OIL_TYPE = "com.ptpec.mobile.service.bjhttp.BjCarService,findOilType";

	// 加油卡 根据车辆同步设备
	public static final String FIND_USER_CODEUTIL = "com.ptpec.mobile.service.bjhttp.BjCarService,findUserCodeUtil";

	// 加油卡 绑定设备保存token
	public static final String SAVE_DEVICE_TOKEN = "com.ptpec.mobile.service.bjhttp.BjCarService,saveDeviceToken";

	// 查询车型
	public static final String FIND_CAR_TYPE = "com.ptpec.mobile.service.bjhttp.BjCarService,findCarType";

	// 查询车辆品牌
	public static final String FIND_CAR_BRAND = "com.ptpec.mobile.service.bjhttp.BjCarService,findCarBrand";

	// 是否存在退款记录
	public static final String IS_REFUND_INFO = "com.ptpec.mobile.service.bjhttp.BjCarService,isRefundInfo";

	// 退款记录查询
	public static final String FIND_REFUND_INFO = "com.ptpec.mobile.service.bjhttp.BjCarService,findRefundInfo";

	// 新增退款记录
	public static final String ADD_REFUND_INFO = "com.ptpec.mobile.service.bjhttp.BjCarService,addRefundInfo";

	/** 新增发票信息 */
	public static final String SAVE_OREDIT_CUSINVOICE = "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,saveOrEditCusInvoice";

	/** 删除发票信息 */
	public static final String DELETE_CUS_INVOICE = "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,deleteCusInvoice";

	/** 查询所有发票信息 */
	public static final String FIND_ALLCUS_INVOICE = "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,findAllCusInvoice";

	/** 查询发票抬头 */
	public static final String SEARCH_TICKET_TITLE = "com.ptpec.mobile.service.bjhttp.CusInvoiceInfoService,searchTicketTitle";

	// 查询油品预付金额
	public static final String FIND_OIL_PREAMOUNT = "com.ptpec.mobile.service.bjhttp.BjCarService,findOilPreAmount";

	// 查询加油站
	public static final String FIND_STN_INFO = "com.ptpec.mobile.service.bjhttp.BjCarService,findStnInfoNew";

	// 获取单位优惠金额
	public static final String FIND_DIS_AMOUNT = "com.ptpec.mobile.service.bjhttp.BjCarService,findDisAmount";

	// 大连新增会员接口 开户
	public static final String CHECK_WHITELIST_BYCONDTION = EW_Constant.BASE_URL + "user/checkWhitelistByCondtion"; // 账户有效性验证

	/**
	 * From this group on, each value is an absolute URL. Plain + concatenation inserts no
	 * separator, so the base must end with a slash: a base B ending in / gives B followed by
	 * user/checkCsrReplacDevice, while a base without the slash would join the host and "user"
	 * into one segment.
	 */
	public static final String CHECK_CSRREPLAC_DEVICE = EW_Constant.BASE_URL + "user/checkCsrReplacDevice"; // 顾客设备绑定状态校验

	public static final String OPEN_ACCOUNT = EW_Constant.BASE_URL + "user/openAccount"; // 会员开户

	public static final String GET_CSRINFO = EW_Constant.BASE_URL + "user/getCsrInfo"; // 验密获取会员信息

	public static final String SEND_MOBILE_CODE = EW_Constant.BASE_URL + "user/sendMobileCode"; // 短信发送

	public static final String CHECK_MOBILE_CODE = EW_Constant.BASE_URL + "user/checkMobileCode"; // 短信验证

	public static final String GET_ACCOUNT_LIST = EW_Constant.BASE_URL + "user/getAccountList"; // 获取会员账户

	public static final String GET_CLS_ACCOUNT_LIST = EW_Constant.BASE_URL + "user/getClsAccountList"; // 获取转帐账户

	/**
	 * The constants switch here from user/ paths to payment/ paths on the same BASE_URL, so both
	 * groups move together when that base changes.
	 */
	public static final String QUERY_TRANSACTION = EW_Constant.BASE_URL + "payment/queryTransaction"; // 获取交易流水

	public static final String CREAT_CHARGE_ORDER = EW_Constant.BASE_URL + "payment/creatChargeOrder"; // 获取账户充值订单

	/**
	 * The three payment channels share the payment/api/unifiedOrder/ prefix and differ only in the
	 * last path segment, so a new channel follows the same pattern.
	 */
	public static final String ALI_PAY = EW_Constant.BASE_URL + "payment/api/unifiedOrder/aliPay"; // 支付宝支付

	public static final String YINLIAN_PAY = EW_Constant.BASE_URL + "payment/api/unifiedOrder/unionPay"; // 银联支付

	public static final String YU_FU_PAY = EW_Constant.BASE_URL + "payment/api/unifiedOrder/yufuPay"; // 渝富支付

	public static final String GET_PAY_CONFIG_BYMCHCODE = EW_Constant.BASE_URL + "payment/getPayConfigByMchCode"; // 获取支付密钥公钥

	/**
	 * This is a certificate-check path under user/; the next constant adds Phone to the same path
	 * name, and both resolve against BASE_URL like their neighbours.
	 */
	public static final String SAFV_CERT_CHECK = EW_Constant.BASE_URL + "user/safvCertCheck";

	public static final String SAFV_CERTPHONE_CHECK = EW_Constant.BASE_URL + "user/safvCertPhoneCheck";

	public static final String CHECK_CSR_PAYPASSWORD = EW_Constant.BASE_URL + "user/checkCsrPayPassword"; // 校验客户付帐密码

	/**
	 * The free-password flow uses two paths under user/: openFreePwdPay here and openFreeConfirm
	 * on the next constant.
	 */
	public static final String OPEN_FREE_PWDPAY = EW_Constant.BASE_URL + "user/openFreePwdPay"; // 开通免密支付
																								 // >>实名认证及支付密码判断

	public static final String OPEN_FREE_CONFIRM = EW_Constant.BASE_URL + "user/openFreeConfirm"; // 开通免密支付>>密码确认

	// 校验证件号码
	public static final String CHECK_CERTNO = EW_Constant.BASE_URL + "user/checkCertNo";

	/**
	 * This path sits on BASE_URL with the rest of the user/ group, not on NO_CAR_URL.
	 */
	public static final String EDIT_PAY_PASSWORD = EW_Constant.BASE_URL + "user/editPayPassword"; // 大连新会员修改支付密码

	public static final String QUERY_SYSUSERCODE = EW_Constant.BASE_URL + "user/querySysUserCode"; // 根据证件类型，证件号码获取用户名

	public static final String QUERY_SCKTOKEN = EW_Constant.BASE_URL + "user/querySCKToken"; // 查询SCK令牌

	public static final String MODIFY_CSR_INFO = EW_Constant.BASE_URL + "user/modifyCsrInfo"; // 修改客户信息

	/**
	 * This is the last BASE_URL entry. The constants after it are built on EW_Constant.NO_CAR_URL
	 * with api/ or invoice/ paths that all end in .action, and several of them wrap the + onto a
	 * second line while remaining a single string.
	 */
	public static final String CHECK_CSRCERTINFO_LEGAL = EW_Constant.BASE_URL + "user/checkCsrCertInfoLegal"; // 校验客户证件信息合法性

	// 获取订单状态
	public static final String QUERY_NOT_CONFIRM_ORDER = EW_Constant.NO_CAR_URL + "api/queryNotConfirmOrder.action";

	// 添加顾客标识
	public static final String USER_ACCESS = EW_Constant.NO_CAR_URL + "api/userAccess.action";

	// 查询顾客信息
	public static final String QUERY_USER_GAS_STATUS = EW_Constant.NO_CAR_URL + "api/queryUserGasStatus.action";

	// 获取订单详情
	public static final String QUERY_ORDER_INFO = EW_Constant.NO_CAR_URL + "api/queryOrderInfo.action";

	// 获取可以开发票的订单详情
	public static final String QUERY_ALLOW_INVOICE_ORDERINFO = EW_Constant.NO_CAR_URL
			+ "api/queryAllowInvoiceOrderInfo.action";

	// 确认订单信息
	public static final String CONFIRM_ORDER_INFO = EW_Constant.NO_CAR_URL + "api/confirmOrderInfo.action";

	// 获取顾客信息
	public static final String CHECK_USER_ACCESSINFO = EW_Constant.NO_CAR_URL + "api/checkUserAccessInfo.action";

	// 查询油品金额
	public static final String QUERY_OIL_PRICE = EW_Constant.NO_CAR_URL + "api/queryOilPrice.action";

	// 删除顾客标识
	public static final String REMOVE_USER_ACCESSINFO = EW_Constant.NO_CAR_URL + "api/removeUserAccessInfo.action";

	// 加油信息开票
	public static final String OPEN_INVOICE = EW_Constant.NO_CAR_URL + "invoice/openInvoice.action";

	// 根据用户保存的发票列表
	public static final String FIND_CUST_DRAW_INVOICEINFO = EW_Constant.NO_CAR_URL
			+ "invoice/findCustDrawInvoiceInfo.action";

	// 合并开票
	public static final String MERGE_OPEN_INVOICE = EW_Constant.NO_CAR_URL + "invoice/mergeOpenInvoice.action";

	// 纸质发票
	public static final String OPEN_PAPER_INVOICE = EW_Constant.NO_CAR_URL + "invoice/openPaperInvoice.action";

	// 获取发票抬头
	public static final String FIND_CUSTDRAW_INVOICE_INFOBYPARAM = EW_Constant.NO_CAR_URL
			+ "invoice/findCustDrawInvoiceInfoByParam.action";

	// 发票抬头详情
	public static final String FIND_CUSTDRAW_INVOICE_INFOBYID = EW_Constant.NO_CAR_URL
			+ "invoice/findCustDrawInvoiceInfoById.action";

	/**
	 * 修改发票索要的发票内容
	 */
	public static final String INVOICE_CHANGE_APPLICATION = EW_Constant.NO_CAR_URL
			+ "invoice/invoiceChangeApplication.action";

	/**
	 * 判断用户是否有未开票金额
	 */
	public static final String INVOICE_PROMPT_MESSAGE = EW_Constant.NO_CAR_URL + "invoice/invoicePromptMessage.action";

	// 支付结果轮询接口
	public static final String CONFIRM_EACCOUNT_PAY = EW_Constant.NO_CAR_URL + "api/confirmEAccountPay.action";

}
