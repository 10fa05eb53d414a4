// Stand-in for the app-set id service client.
package appset;

import client.BaseClient;

public class AppSetClient extends BaseClient {}
