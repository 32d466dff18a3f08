/*
 * Lets a Swing button be clicked from any application on Windows by pressing Alt with a chosen
 * key. The constructor stores the button and key code, then starts a thread that installs a
 * low-level keyboard hook and runs a message loop. Matching key-down events are queued to the
 * Swing event thread, and every event is passed on to the next hook.
 */
package com.yourname.globalkeylistener;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.W32APIOptions;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class GlobalKeyListener {
    private JButton targetButton;
    private int shortcutKeyCode;
    // JNA holds callbacks weakly, so the hook is kept here for as long as Windows may call it.
    private WinUser.LowLevelKeyboardProc keyboardHook;

    public GlobalKeyListener(JButton targetButton, int shortcutKeyCode) {
        this.targetButton = targetButton;
        this.shortcutKeyCode = shortcutKeyCode;
        setupKeyListener();
    }

    private void setupKeyListener() {
        Thread keyListenerThread = new Thread(() -> {
            MyUser32 user32 = MyUser32.INSTANCE;
            WinDef.HINSTANCE hInst = Kernel32.INSTANCE.GetModuleHandle("");
            keyboardHook = (nCode, wParam, lParam) -> {
                // The high bit (0x8000) of GetAsyncKeyState is set while the key, here Alt
                // (VK_MENU), is held down.
                boolean isAltPressed = (user32.GetAsyncKeyState(WinUser.VK_MENU) & 0x8000) != 0;
                // A negative nCode means the event must only be passed on. WM_SYSKEYDOWN is
                // accepted because Windows sends it instead of WM_KEYDOWN while Alt is held.
                if (nCode >= 0 && (wParam.equals(new WinDef.WPARAM(WinUser.WM_KEYDOWN))
                        || wParam.equals(new WinDef.WPARAM(WinUser.WM_SYSKEYDOWN))) && isAltPressed) {
                    int keyCode = lParam.vkCode;
                    if (keyCode == shortcutKeyCode) {
                        // The hook runs on the listener thread, so the click is posted to the
                        // Swing event thread.
                        SwingUtilities.invokeLater(() -> {
                            targetButton.doClick();
                        });
                    }
                }
                // The address of the key struct is rewrapped as an LPARAM for CallNextHookEx.
                long peer = Pointer.nativeValue(lParam.getPointer());
                return user32.CallNextHookEx(null, nCode, wParam, new WinDef.LPARAM(peer));
            };
            user32.SetWindowsHookEx(WinUser.WH_KEYBOARD_LL, keyboardHook, hInst, 0);
            WinUser.MSG msg = new WinUser.MSG();
            // Windows calls a low-level hook on the installing thread only while that thread waits
            // for messages, so this loop keeps the hook working.
            while (user32.GetMessage(msg, null, 0, 0) != 0) {
                user32.TranslateMessage(msg);
                user32.DispatchMessage(msg);
            }
        });
        keyListenerThread.start();
    }

    public interface MyUser32 extends User32 {
        MyUser32 INSTANCE = Native.load("user32", MyUser32.class, W32APIOptions.DEFAULT_OPTIONS);

        // 声明 GetKeyState 方法
        short GetKeyState(int virtualKeyCode);
    }
}
