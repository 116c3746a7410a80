// Stand-in for the Adwo ad SDK's error code (com.sixth.adwoad.ErrorCode): only named in the
// listeners' signatures; the stand-in ads never make one.
package com.sixth.adwoad;

public class ErrorCode {
}
