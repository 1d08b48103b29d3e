// Stand-in for the Cocos2d-x Lua-Java bridge: the Lua scripts are not here, so each call that would
// reach them is logged with its arguments, one line a call.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        // Runs no Lua; the engine's native call would run the function.
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
    }

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, "callLuaGlobalFunctionWithString " + luaFunctionName + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
    }
}
