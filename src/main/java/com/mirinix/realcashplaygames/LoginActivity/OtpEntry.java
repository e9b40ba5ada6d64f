package com.mirinix.realcashplaygames.LoginActivity;

/**
 * One entry of CoinDisplay.otpList, added for each OTPTB row. It carries no data.
 */
public class OtpEntry {
}
