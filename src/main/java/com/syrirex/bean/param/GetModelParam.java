/*
 * Adds no fields or methods, so an instance carries only what BaseParam holds.
 */
package com.syrirex.bean.param;

public class GetModelParam extends BaseParam {
/*客户端发送的其他参数都放在BaseParam里，这里是没有参数的。*/


}
