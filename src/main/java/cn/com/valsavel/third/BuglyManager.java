/*
 * Provides a static init entry point; its body is empty, so calling it has no effect.
 */
package cn.com.valsavel.third;

public class BuglyManager {

    public static void init(){
    }

}
