/*
 * Holds three parallel arrays of bean counts, names and billing codes for the recharge products,
 * read by index 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
 */
package allerix.MdouDaZuoZhan2.com;

public class Products {
	// 计费点的M豆数量
	private long[] productNumArray = {200, 500, 3800};	
	
	// 计费点的商品名称
	private String[] productNameArray = {"200M豆充值","500M豆充值","3800M豆充值"};	
	
	// 计费点的Id
	private String[] productTypeArray = {"30000846015610","30000846015609", "30000846015608"};	
	
	public long getProductNum(int i) {
		return productNumArray[i];
	}
	
	public String getProductName(int i) {
		return productNameArray[i];
	}
	
	public String getProductType(int i) {
		System.out.println("money ID begin");
		return productTypeArray[i];
	}
	
	/*
	 * 由native代码实现，把购买到的数量传给游戏
	 */
	public static native void getModelSussce(String model);

	
}
