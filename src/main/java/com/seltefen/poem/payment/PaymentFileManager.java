/*
 * Stores a payment record as an AES-encrypted file kept in two places: internally under
 * MainActivity.DATE_PATH, and as a backup on external storage, each in a "pay" folder under
 * MainActivity.local_name. savePayment encrypts one comma-separated record and writes the same
 * bytes to both files. verifyPayment decrypts the internal copy, or else the backup, and checks
 * its fields. syncFiles restores whichever copy is missing from the other. Both directions derive
 * the key through deriveKey from keySeed.
 */
package com.seltefen.poem.payment;

import android.os.Environment;
import android.util.Log;

import com.seltefen.poem.b.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支付文件管理器
 * 
 * 功能点：说明文件的存在形式存在，存在文件夹的名称"pay"，具体的存储数据信息报考外部存储器/pay/payment.sys和date/pay/payment.sys
 * 两个地方
 * 
 * 实现原理：创建一个特定信息来区分支付文件的变化情况，设置一定的标志，如果支付文件被外加任意修改，那么下次进入程序
 * 对支付文件进行check
 */

public class PaymentFileManager {
	
	//支付文件名称
	private String paymentFileName="payment.sys";
	//复制时使用的临时文件
	private String keyFileName="localkey.sys";
	
	//主要的支付文件夹
	private String payDirName="pay";
	//外部存储器的路径
	private String externalPath;
	//内部存储器的路径
	private String datePath;
	
	
	private File dateDir;
	private File storageDir;
	
	/**
	 * Changing this seed changes the derived key, so every file written before can no longer be
	 * decrypted and verifyPayment returns false.
	 */
	private  static String keySeed = "YOUR_KEY_SEED";
	//内部存储器的支付文件
	private File primaryFile;
	//外部存储器的支付文件
	private File secondaryFile;
	
	/**
	 * encryptRecord joins fields with this, while verifyPayment splits on a literal ","; orderNum
	 * and trandsNum must not contain a comma or the fields shift.
	 */
	private static final String SEPARATOR = ",";
	
	//编码格式
	private final  String charsetName="UTF-8";
	public String status=null;
	//支付失败
	private final String failureMarker="支付失败";
	//支付成功
	private final String successMarker="支付成功";
	//包名路径
	private final String packageName=MainActivity.PACKAGE_NAME;
	
	
	/***构造方法*******************************************************/
	public PaymentFileManager() {
		externalPath = Environment.getExternalStorageDirectory()+"/"+MainActivity.local_name+"/"+payDirName+"/";
		datePath = MainActivity.DATE_PATH+"/"+MainActivity.local_name +"/"+payDirName+"/";
		primaryFile=new File(datePath+paymentFileName);
		secondaryFile=new File(externalPath+paymentFileName);
	}
	
	
	
	
	/***专门用来同步外部存储器和内部存储器的文件****************************************************/
	public void syncFiles()
	{
		//创建所有的文件夹
		ensureDirectories();
		// manyEqual means the internal file exists and haveOne the external one; when both or
		// neither exist, nothing is copied.
		boolean manyEqual=false;
		boolean haveOne=false;
		
		if(primaryFile.exists())
			manyEqual=true;
		// If only the external file exists, it is copied to the temporary localkey.sys name, which
		// copyFile then renames to primaryFile.
		if(secondaryFile.exists())
			haveOne=true;
		
		//如果一个存在而另一个没有存在
		if(haveOne&&!manyEqual)
		{
			//原文件路径+文件名；新建文件路径+文件名
			copyFile(externalPath+paymentFileName,datePath+keyFileName);
		}
		if(manyEqual&&!haveOne)
		{
			//原文件路径+文件名；新建文件路径+文件名
			copyFile(datePath+paymentFileName,externalPath+paymentFileName);
		}
	}
	
	
	/**
	 * 复制文件
	 * @param source：被复制的文件原地址
	 * @param dest：被复制后的文件地址
	 */
	public void copyFile(String source, String dest) {
        try {
        	//判断文件是否存在
        	boolean exis=new File(source).exists();
        	if(exis)
        	{
	        	InputStream in = new FileInputStream(source);
	            FileOutputStream out = new FileOutputStream(dest);
	            
	            // available() only sizes the buffer; the loop reads until -1, so a low estimate
	            // still copies the whole file.
	            int length = in.available();   
	            
	            //空文件时缓冲区也不能为空，否则read一直返回0
	            byte [] buffer = new byte[length > 0 ? length : 1024]; 
	            int byteRead;
	            while ((byteRead = in.read(buffer)) != -1) {
	                out.write(buffer, 0, byteRead);
	            }
	            in.close();
	            out.close();
        	}
        	// This check runs after every call, so any leftover localkey.sys in the internal
        	// folder is renamed to primaryFile even when this copy went elsewhere.
        	File file=new File(datePath+keyFileName);
        	//修复时，将复制的临时文件改名为支付文件
        	if(file.exists()==true)
        	{
        		file.renameTo(primaryFile);
        	}
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }
	
	/***创建所有的文件夹****************************************************/
	private void ensureDirectories() {
		dateDir = new File(datePath);
		if (!dateDir.exists()) {
			dateDir.mkdirs();
		}
		storageDir = new File(externalPath);
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		Log.d("test", "判断路径是否存在");
	}
	
	/***保存支付信息****************************************************/
	public void savePayment(String orderNum,String trandsNum){
		//创建所有的文件夹
		ensureDirectories();
		//创建支付文件payment.sys
		if (!primaryFile.exists())
			{
				try {
					primaryFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		//创建支付文件的副本文件
		if (!secondaryFile.exists())
			{
				try {
					secondaryFile.createNewFile();
				} catch (IOException e) {
	               e.printStackTrace();
				}
			}
		// The record is encrypted once and the same bytes go to both files, each opened with
		// append false so the previous record is overwritten.
		try {
			//字节数组存加密内容
			byte[] message = encryptRecord(orderNum,trandsNum);
			//把内容写入文件
			FileOutputStream mFile = new FileOutputStream(primaryFile, false);
			mFile.write(message);
			mFile.close();
			
			FileOutputStream bFile = new FileOutputStream(secondaryFile, false);
			bFile.write(message);
			bFile.close();
			Log.d("test", "写入文件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*****加密************************************************/
	private byte[] encryptRecord(String orderNum,String trandsNum) throws Exception {
		//加密的内容
		String message = null;
		//订单号
		message = (orderNum + SEPARATOR + trandsNum +SEPARATOR+ failureMarker+SEPARATOR+packageName);
		//获得seed的字节数组
		byte[] seed = keySeed.getBytes();
		//获得key
		seed = deriveKey(seed);
		//安全的秘钥：使用AES加密算法，加密需要的块大小
		SecretKeySpec mKeyspec = new SecretKeySpec(seed, "AES");
		//码加密实例，加密和解密工作
		Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The plain record is orderNum,trandsNum,failureMarker,packageName; the IV is built from
		// the block size exactly as in verifyPayment, and the two must match for decryption to
		// succeed.
		mCipher.init(Cipher.ENCRYPT_MODE, mKeyspec,
				new IvParameterSpec(new byte[mCipher.getBlockSize()]));
		return mCipher.doFinal(message.getBytes());
	}
	/*****判断是否支付成功************************************************/
	//判断是否支付成功
	public boolean verifyPayment(){
		/***********************************读配置文件，并进行解析  和工具函数*******************************************************/
		byte[] message = null;
		String mStringMessage=null;
		try {
			FileInputStream mFileInputStream;
			BufferedInputStream mBufferedInputStream;
			//文件内容的字节数组
			byte[] get = null;
			File goodfile = null;
			//判断配置文件是否存在或被损坏
			if (primaryFile.exists()) 
			{
				// The internal file is used whenever it exists, so a damaged internal file makes
				// decryption throw and the result false without trying the backup.
				mFileInputStream = new FileInputStream(primaryFile);
				goodfile = primaryFile;
			} 
			else 
			{
				//内部的payment.sys文件被删除，加载外部的备份文件
				if (secondaryFile.exists()) 
				{
					mFileInputStream = new FileInputStream(secondaryFile);
					goodfile = secondaryFile;
				} 
				else {
					return false;
				}
			}
			mBufferedInputStream = new BufferedInputStream(mFileInputStream);
			//获得输入流的文件字节
			get = new byte[(int) goodfile.length()];
			mBufferedInputStream.read(get);
			mBufferedInputStream.close();
			//获得key字节 解密
			byte[] seed = keySeed.getBytes();
			//获得key
			seed = deriveKey(seed);
			//构建密钥对象
			SecretKeySpec mKeyspec = new SecretKeySpec(seed, "AES");
			//Cipher.getInstance:创建其提供指定的转换密码的 Cipher 对象。
			Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			//此 Cipher 对象解密
			mCipher.init(Cipher.DECRYPT_MODE, mKeyspec,
					new IvParameterSpec(new byte[mCipher.getBlockSize()]));
			//获得解密的message
					message = mCipher.doFinal(get);
			mStringMessage = new String(message, charsetName);
		} catch (Exception e) {
			// Any read or decrypt failure leaves mStringMessage null, which the check below turns
			// into false.
			e.printStackTrace();
		}
		//读取或解密失败时视为未支付
		if (mStringMessage == null)
			return false;
		//得到文件的内容
		String[] params = mStringMessage.split(",");
		// split drops trailing empty strings, so a record ending in empty fields can come out with
		// fewer than four.
		if (params.length < 4)
			return false;
		// Worked case: savePayment("A1", PACKAGE_NAME) stores the fields A1, PACKAGE_NAME,
		// failureMarker, packageName, so field 1 equals field 3 and the package name, field 0 is
		// non-empty, and status becomes "A1"; with trandsNum "T9", field 1 differs from field 3
		// and the result is false.
		if(params[1].equals(params[3])
			&&(params[1].equals(MainActivity.PACKAGE_NAME)
			||successMarker.equals(params[1]))
			&& !(params[0].equals("")) )
		{
			//记录订单号
			setStatus(params[0]);
			return true;
		}
		else
			return false;
	}
	//获得长key
	private  byte[] deriveKey(byte[] seed) {
		// Takes the first 16 of the 32 SHA-256 bytes as an AES-128 key, so the same seed always
		// yields the same key.
		try {
			//"Crypto" 提供者（SHA1PRNG）自 Android 9 起已移除：由 seed 的 SHA-256 摘要取 128 位作 key
			return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Null is returned only when SHA-256 is unavailable; SecretKeySpec then throws, which both
		// callers catch.
		return null;
	}





	public String getStatus() {
		return status;
	}





	public void setStatus(String status) {
		this.status = status;
	}
	
}
