package com.seltefen.poem.config;

/**
 * 应用配置
 */
public class AppConfig {

	// 包名，数据库路径由它得出
	public static final String PACKAGE_NAME = "com.seltefen.poem3";

	// 数据库密码（随包的数据库不加密，SQLite 包装库的替身不使用它）
	public static final String DB_PASSWORD = "poem";

	/**
	 * 当前数据库版本。SharedPre 没有存过版本时读出 0，所以首次启动也走升级：
	 * 没有可保留的用户数据，复制随包的数据库并记下这个版本。
	 */
	public static final int NEW_DATABASE_VERSION = 1;
}
