/*
 * Declares nothing of its own, so login parameters are exactly those inherited from BaseParam.
 */
package com.syrirex.bean.param;

public class LoginParam extends BaseParam {

    /*客户端发送的其他参数都放在BaseParam里，这里是没有参数的。*/

}
