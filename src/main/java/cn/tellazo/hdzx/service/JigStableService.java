/*
 * Subclasses JCommonService unchanged; all behaviour comes from the superclass.
 */
package cn.tellazo.hdzx.service;

import cn.jpush.android.service.JCommonService;

public class JigStableService extends JCommonService {
}
